/*
 * Holds a frozen-resume status and moves it through a Parcel. getResumeFrozenResult reduces the
 * status type to a narrower result enum. writeToParcel and createFromParcel must agree on field
 * order: string, int, enum name, int flag.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.jalbemex.office.domain.enums.ResumeFrozenResult
import com.jalbemex.office.domain.enums.ResumeFrozenStatusType

data class ResumeFrozenStatus(
    val status: String,
    val statusCode: Int,
    val statusType: ResumeFrozenStatusType,
    val isCanGetQueue: Boolean
) : Parcelable {

    /**
     * Only ERROR and SUCCESSFULLY have a result; any other status type returns null, so callers
     * must handle a missing result.
     */
    fun getResumeFrozenResult(): ResumeFrozenResult? {
        return when (statusType) {
            ResumeFrozenStatusType.ERROR -> ResumeFrozenResult.ERROR
            ResumeFrozenStatusType.SUCCESSFULLY -> ResumeFrozenResult.SUCCESSFULLY
            else -> null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeInt(statusCode)
        // The enum is stored by name and restored with valueOf, so renaming a constant makes
        // unparcelling throw IllegalArgumentException.
        dest.writeString(statusType.name)
        // The Boolean travels as an int; the reader treats any nonzero value as true.
        dest.writeInt(if (isCanGetQueue) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ResumeFrozenStatus> {
        override fun createFromParcel(parcel: Parcel): ResumeFrozenStatus {
            return ResumeFrozenStatus(
                parcel.readString()!!,
                parcel.readInt(),
                ResumeFrozenStatusType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ResumeFrozenStatus?> {
            return arrayOfNulls(size)
        }
    }
}

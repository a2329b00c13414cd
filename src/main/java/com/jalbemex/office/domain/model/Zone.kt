/*
 * Parcelable zone record that can be passed through Android bundles and intents. writeToParcel and
 * Creator.createFromParcel must keep the same field order, with manageable sent as an int, and
 * CREATOR hands the Creator to Parcel.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable
import okhttp3.internal.format

data class Zone(
    var status: String,
    val manageable: Boolean,
    val code: String,
    val name: String?,
    val key: String?
) : Parcelable {

    /**
     * Joins code and name with a space, so a null name leaves a trailing space: code "A1" gives
     * "A1 ".
     */
    val validName: String
        get() = format("%s %s", code, name ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(if (manageable) 1 else 0)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Zone> {
        override fun createFromParcel(parcel: Parcel): Zone {
            // Fields are read in the order written by writeToParcel
            return Zone(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Zone?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Zone> = Creator()
    }
}

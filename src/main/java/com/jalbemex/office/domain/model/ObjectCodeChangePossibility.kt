/*
 * Carries whether an object code change is available, plus an optional area, through a Parcel.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ObjectCodeChangePossibility (
    val available: Boolean,
    val area: String?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObjectCodeChangePossibility> = object : Parcelable.Creator<ObjectCodeChangePossibility> {
            override fun createFromParcel(parcel: Parcel): ObjectCodeChangePossibility= ObjectCodeChangePossibility(parcel)

            override fun newArray(size: Int): Array<ObjectCodeChangePossibility?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them, and any nonzero int counts as
     * available.
     */
    private constructor(source: Parcel) : this(
        source.readInt() != 0,
        source.readString()
    )


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt((if (available) 1 else 0))
            // No presence flag is needed because Parcel.writeString accepts null and readString
            // returns it as null.
            writeString(area)
        }
    }
}

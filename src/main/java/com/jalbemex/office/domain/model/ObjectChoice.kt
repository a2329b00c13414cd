/*
 * Carries a chosen object's external number, name, unique number and optional rid through an
 * Android Parcel. writeToParcel and the private Parcel constructor must keep the same field order,
 * because Parcel data has no field names.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ObjectChoice (
    val extNumber: String,
    val name: String,
    val uniqNumber: String,
    val rid: Int? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObjectChoice> = object : Parcelable.Creator<ObjectChoice> {
            override fun createFromParcel(parcel: Parcel): ObjectChoice= ObjectChoice(parcel)

            override fun newArray(size: Int): Array<ObjectChoice?> = arrayOfNulls(size)
        }
    }

    // rid is preceded by a presence flag: 0 means null
    private constructor(source: Parcel) : this(source.readString()!!, source.readString()!!, source.readString()!!, if (source.readInt() == 0) null else source.readInt())


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(extNumber)
            writeString(name)
            writeString(uniqNumber)
            // The constructor reads the flag and then the value, so this branch must write the
            // extra int only when rid is present.
            if (rid == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(rid)
            }
        }
    }
}

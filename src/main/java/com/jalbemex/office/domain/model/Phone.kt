/*
 * Phone entry that can be passed through an Android Parcel. writeToParcel stores hash, phone and
 * isChosen in that order, and the Parcel constructor must read them back in the same order.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

class Phone(val hash: String, val phone: String, var isChosen: Boolean) : Parcelable {
    /**
     * A null string read from the parcel becomes empty, and any nonzero byte means the phone is
     * chosen.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hash)
        parcel.writeString(phone)
        parcel.writeByte(if (isChosen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Phone> {
        override fun createFromParcel(parcel: Parcel) = Phone(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Phone>(size)
    }
}

/*
 * Contact record made Parcelable so instances can travel through Android bundles and intents. The
 * Parcel constructor and writeToParcel must handle the eight fields in the same order and types,
 * and CREATOR rebuilds instances from that layout.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TrustPerson(
    val objPk: Int,
    val number: String,
    var name: String,
    var phone: String,
    var mobilePhone: String,
    var email: String,
    var priority: Int,
    var blocked: Boolean
) : Parcelable {
    /**
     * Reads fields in writeToParcel order; each !! throws if a string was written as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(objPk)
        parcel.writeString(number)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(mobilePhone)
        parcel.writeString(email)
        parcel.writeInt(priority)
        // Boolean stored as an int, 1 for true; on reading, any non-zero value becomes true.
        parcel.writeInt(if (blocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrustPerson> {
        override fun createFromParcel(parcel: Parcel): TrustPerson {
            return TrustPerson(parcel)
        }

        override fun newArray(size: Int): Array<TrustPerson?> {
            return arrayOfNulls(size)
        }
    }
}

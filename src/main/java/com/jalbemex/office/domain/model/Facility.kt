/*
 * Holds one facility's record and lets Android pass it between components as a Parcelable. Each
 * field is written in a fixed order and read back in that same order, with Booleans carried as
 * ints.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Facility(
    val status: String,
    val frozenByDebt: Boolean,
    val uniqNumber: String,
    val vabEnabled: Boolean,
    val address: String,
    val lat: Double,
    val lng: Double,
    val rid: Int,
    var name: String,
    val hasVab: Boolean,
    val requestNo: String,
    val agreementExtNumber: String

) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. Each string is asserted non-null with !!, so a null string in the
     * parcel throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Each Boolean goes out as 1 or 0; the constructor reads it back with != 0, so any nonzero int
     * becomes true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(if (frozenByDebt) 1 else 0)
        parcel.writeString(uniqNumber)
        parcel.writeInt(if (vabEnabled) 1 else 0)
        parcel.writeString(address)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeInt(rid)
        parcel.writeString(name)
        parcel.writeInt(if (hasVab) 1 else 0)
        parcel.writeString(requestNo)
        parcel.writeString(agreementExtNumber)
    }

    /**
     * 0 means no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform finds the static CREATOR field it needs when recreating a
     * Facility from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Facility> {
        override fun createFromParcel(parcel: Parcel): Facility {
            return Facility(parcel)
        }

        /**
         * Slots stay null until the caller fills them.
         */
        override fun newArray(size: Int): Array<Facility?> {
            return arrayOfNulls(size)
        }
    }
}

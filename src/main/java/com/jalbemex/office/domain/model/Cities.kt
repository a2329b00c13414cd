/*
 * Model whose four string fields (domain, resource URI, id, name) round-trip through an Android
 * Parcel.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Cities(
        val domain: String,
        val resourceUri: String,
        val id: String,
        val name: String
) : Parcelable {
    /**
     * Reads the four strings in the order writeToParcel writes them; reordering either side swaps
     * fields with no error, and !! throws on null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(domain)
        parcel.writeString(resourceUri)
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild Cities.
     */
    companion object CREATOR : Parcelable.Creator<Cities> {
        override fun createFromParcel(parcel: Parcel): Cities {
            return Cities(parcel)
        }

        override fun newArray(size: Int): Array<Cities?> {
            return arrayOfNulls(size)
        }
    }

}

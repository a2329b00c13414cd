/*
 * Model with domain, integer id, name and resource URI that Android can flatten into a Parcel and
 * rebuild.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Cites(
        val domain: String,
        val id: Int,
        val name: String,
        val resourceUri: String
) : Parcelable {
    /**
     * Must read in writeToParcel's order: string, int, string, string; !! throws on a null string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(domain)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(resourceUri)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild Cites from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Cites> {
        override fun createFromParcel(parcel: Parcel): Cites {
            return Cites(parcel)
        }

        override fun newArray(size: Int): Array<Cites?> {
            return arrayOfNulls(size)
        }
    }

}

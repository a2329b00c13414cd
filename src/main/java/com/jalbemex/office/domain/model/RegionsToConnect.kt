/*
 * Carries a region's id, web domain and city name between Android components through a Parcel.
 * writeToParcel and createFromParcel must keep the same field order (int, string, string), or
 * values land in the wrong fields.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

class RegionsToConnect(val id: Int, val webDomain: String, val nameCity: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(webDomain)
        dest.writeString(nameCity)
    }

    companion object CREATOR : Parcelable.Creator<RegionsToConnect> {
        override fun createFromParcel(parcel: Parcel): RegionsToConnect {
            // The two readString results are forced non-null with !!, so a parcel with a null
            // string at either position throws here.
            return RegionsToConnect(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RegionsToConnect?> {
            return arrayOfNulls(size)
        }
    }
}

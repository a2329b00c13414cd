/*
 * Holds one signal record of four strings (area, system, zone and datetime) and moves it through a
 * Parcel. All fields, including datetime, stay plain strings and are never parsed.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Signal(val area: String,
                  val system: String,
                  val zone: String,
                  val datetime: String) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the argument order in createFromParcel: area, system, zone,
     * datetime.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(area)
        dest.writeString(system)
        dest.writeString(zone)
        dest.writeString(datetime)
    }

    companion object CREATOR : Parcelable.Creator<Signal> {
        /**
         * Each readString is forced with !!, so a missing or null string throws instead of
         * yielding null.
         */
        override fun createFromParcel(parcel: Parcel): Signal {
            return Signal(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Signal?> {
            return arrayOfNulls(size)
        }
    }
}

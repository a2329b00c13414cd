/*
 * Parcelable pair of a source type and an id, with factories that tag the id as a camera or server
 * source.
 */
package com.zentarix.sdk.network.data.v4

import android.os.Parcel
import android.os.Parcelable

data class EventSource(val type: String, val id: String) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes type then id; createFromParcel reads them in this same order, so both must change
     * together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(id)
    }

    companion object {
        const val SOURCE_TYPE_CAMERA = "camera"
        const val SOURCE_TYPE_SERVER = "server"

        @JvmField
        val CREATOR = object : Parcelable.Creator<EventSource> {
            override fun createFromParcel(parcel: Parcel): EventSource {
                // The !! relies on writeToParcel having written both strings from non-null
                // properties.
                return EventSource(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EventSource?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * For example, camera("42") gives EventSource("camera", "42").
         */
        fun camera(value: String) = EventSource(SOURCE_TYPE_CAMERA, value)

        fun server(value: String) = EventSource(SOURCE_TYPE_SERVER, value)
    }
}

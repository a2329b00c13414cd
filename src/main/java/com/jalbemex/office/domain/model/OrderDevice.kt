/*
 * Carries the fields that describe one orderable device and makes it Parcelable. writeToParcel
 * writes the twelve strings and the int id in declaration order, and createFromParcel reads them
 * back in that same order, so both must change together.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OrderDevice(
    val sensorName: String,
    val description: String,
    val resourceUri: String,
    val url: String,
    val photo: String,
    val image: String,
    val seoTitle: String,
    val innerName: String,
    val showOnSensors: String,
    val icon: String,
    val id: Int,
    val photoBig: String,
    val name: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OrderDevice> {
        override fun createFromParcel(parcel: Parcel): OrderDevice {
            // Arguments are positional: the readInt for id sits between icon and photoBig,
            // matching the write order. Each readString()!! throws if a null string was stored.
            return OrderDevice(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<OrderDevice?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no special objects such as file descriptors are flagged.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(sensorName)
            writeString(description)
            writeString(resourceUri)
            writeString(url)
            writeString(photo)
            writeString(image)
            writeString(seoTitle)
            writeString(innerName)
            writeString(showOnSensors)
            writeString(icon)
            writeInt(id)
            writeString(photoBig)
            writeString(name)
        }
    }
}

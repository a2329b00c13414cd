/*
 * Describes one selectable option with its prices, identifiers, an embedded OrderDevice and a
 * mutable counter, and copies itself through a Parcel. The CREATOR rebuilds it by reading fields
 * in exactly the order writeToParcel writes them, and the device's own fields sit inline between
 * priceSuppMonth and priceSetup.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Options(
    val selected: Boolean,
    val additionalClasses: String,
    val priceSuppDay: String,
    val priceSuppMonth: String,
    val device: OrderDevice,
    val priceSetup: String,
    val id: Int,
    val resourceUri: String,
    var counter: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Options> = object : Parcelable.Creator<Options> {
            override fun createFromParcel(parcel: Parcel): Options {
                val first = parcel.readInt() != 0
                val second = parcel.readString()!!
                val third = parcel.readString()!!
                val fourth = parcel.readString()!!
                // The device is read through its CREATOR at this exact position because
                // writeToParcel writes it inline with no marker; inside run, this is the decoded
                // device.
                OrderDevice.CREATOR.createFromParcel(parcel).run {
                    val fifth: OrderDevice = this
                    val sixth = parcel.readString()!!
                    val seventh = parcel.readInt()
                    val eight = parcel.readString()!!
                    val ninth = parcel.readInt()
                    return Options(
                        first,
                        second,
                        third,
                        fourth,
                        fifth,
                        sixth,
                        seventh,
                        eight,
                        ninth
                    )
                }
            }

            override fun newArray(size: Int): Array<Options?> = arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (selected) 1 else 0)
            writeString(additionalClasses)
            writeString(priceSuppDay)
            writeString(priceSuppMonth)
            device.writeToParcel(dest, flags)
            writeString(priceSetup)
            writeInt(id)
            writeString(resourceUri)
            // counter is written last, so its current value survives the trip instead of falling
            // back to the default 0.
            writeInt(counter)
        }
    }
}

/*
 * Carries one orderable item with its prices, cities and options, and makes it Parcelable so it
 * can travel in an Android Parcel. writeToParcel writes the fields in declaration order, putting
 * each list's size before its entries. createFromParcel reads them back in that same order, so any
 * field that is added, removed or reordered must change in both places at once. Nested Cities and
 * Options entries go through their own parcel methods on the same Parcel.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Order(
    val category: String,
    val subcategory: String,
    val name: String,
    val url: String,
    val image: String,
    val priceSuppDay: String,
    val cities: List<Cities>,
    val id: Int,
    val wireless: Boolean,
    val priceSetup: String,
    val resourceUri: String,
    val priceSuppMonth: String,
    val options: List<Options>,
    val description: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            // Each readString()!! throws a NullPointerException if the parcel holds a null string
            // at that position.
            return Order(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<Cities>().apply {
                    // Reads the count written before the cities, then builds that many entries;
                    // with a count of 0 the list stays empty.
                    repeat(parcel.readInt()) {
                        add(Cities.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<Options>().apply {
                    repeat(parcel.readInt()) {
                        add(Options.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(category)
            writeString(subcategory)
            writeString(name)
            writeString(url)
            writeString(image)
            writeString(priceSuppDay)
            writeInt(cities.size)
            cities.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(id)
            // wireless is stored as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (wireless) 1 else 0)
            writeString(priceSetup)
            writeString(resourceUri)
            writeString(priceSuppMonth)
            writeInt(options.size)
            options.forEach {
                it.writeToParcel(this, flags)
            }
            writeString(description)
        }
    }
}

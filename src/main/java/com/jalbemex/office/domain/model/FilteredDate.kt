/*
 * Holds the start and end dates of a filter and parcels them by hand. Both dates are written with
 * Java serialization in start-then-end order, and createFromParcel reads them back in that same
 * order, so swapping either side would reverse the range.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class FilteredDate(
   val startDay: Date,
   val endDay: Date
) :Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeSerializable(startDay)
            writeSerializable(endDay)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilteredDate> = object : Parcelable.Creator<FilteredDate> {
            // The !! makes a missing date throw rather than yield a null field.
            override fun createFromParcel(parcel: Parcel): FilteredDate {
                return with(parcel) {
                    FilteredDate(
                        readSerializable()!! as Date, readSerializable()!! as Date
                    )
                }
            }

            override fun newArray(size: Int): Array<FilteredDate?> {
                return arrayOfNulls(size)
            }
        }
    }
}

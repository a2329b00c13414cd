/*
 * Carries a message text with optional subtext, a selection index and an object id, and parcels
 * them by hand. Writing and reading must both follow the order text, subText, selectedPosition,
 * idObject.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * selectedPosition starts at -1 and is the only mutable field, so a chosen index can be recorded
 * later; idObject defaults to 0.
 */
data class InfoOfMessage(
    val text: String,
    val subText: String? = null,
    var selectedPosition: Int = -1,
    val idObject: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(text)
            // writeString accepts null, so an absent subText survives the round trip.
            writeString(subText)
            writeInt(selectedPosition)
            writeInt(idObject)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoOfMessage> = object : Parcelable.Creator<InfoOfMessage> {
            override fun createFromParcel(parcel: Parcel): InfoOfMessage {
                return with(parcel) {
                    // Only text is forced with !!; subText is read as nullable to match its
                    // declared type.
                    InfoOfMessage(
                        readString()!!,
                        readString(),
                        readInt(),
                        readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<InfoOfMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}

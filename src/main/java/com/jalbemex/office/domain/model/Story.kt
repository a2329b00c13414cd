/*
 * Holds one story with title, text, two image URLs, a button and a viewed flag, and moves it
 * through a Parcel. writeToParcel and createFromParcel share one fixed field order, so adding a
 * field means changing both in the same position.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Story(
    val id: Int,
    val title: String,
    val text: String,
    val detailBackgroundUrl: String,
    val backgroundUrl: String,
    val buttonText: String,
    val buttonActionUrl: String,
    val isViewed: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order: id, six strings in constructor order, then the viewed flag; createFromParcel reads in
     * the same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(detailBackgroundUrl)
        dest.writeString(backgroundUrl)
        dest.writeString(buttonText)
        dest.writeString(buttonActionUrl)
        // isViewed is written as 1 or 0 because Parcel has no plain boolean write here; any
        // nonzero int reads back as true.
        dest.writeInt(if (isViewed) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story {
            // Every string is forced with !!, so a null in any of the six string positions throws
            // during unparcelling.
            return Story(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Story?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a period with dates, durations, a reason and flags, and is Parcelable so it can be
 * passed between Android components. writeToParcel writes the thirteen fields in declared order,
 * with booleans as 1 or 0. The Parcel constructor, reached through CREATOR, reads them back in the
 * same order. It is a plain class, not a data class, so equality compares identity.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

class Period(val comment: String,
             val futurePeriod: Int,
             val activePeriod: Boolean,
             val durationOnThisYear: Int,
             val dateEnd: String,
             val dateStart: String,
             val editablePeriod: Boolean,
             val dateCreate: String,
             val durationOnNextYear: Int,
             val reason: String,
             val duration: Int,
             val pk: Int,
             val reasonKey: String) : Parcelable {
    /**
     * Each read mirrors a write in writeToParcel; a null string in the parcel makes the matching
     * !! throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!) {
    }

    /**
     * Keep this order in step with the Parcel constructor; a mismatch silently shifts every later
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
        parcel.writeInt(futurePeriod)
        parcel.writeInt(if (activePeriod) 1 else 0)
        parcel.writeInt(durationOnThisYear)
        parcel.writeString(dateEnd)
        parcel.writeString(dateStart)
        parcel.writeInt(if (editablePeriod) 1 else 0)
        parcel.writeString(dateCreate)
        parcel.writeInt(durationOnNextYear)
        parcel.writeString(reason)
        parcel.writeInt(duration)
        parcel.writeInt(pk)
        parcel.writeString(reasonKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Period> {
        override fun createFromParcel(parcel: Parcel): Period {
            return Period(parcel)
        }

        override fun newArray(size: Int): Array<Period?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * A sealed set of Parcelable options, each carrying a title and an info string resource id. Name
 * and DoorPhone each override both properties and pass them to the base constructor, and each one
 * writes and reads them through its own CREATOR. Called with no arguments, both subclasses get the
 * same two resources, so only the class tells them apart.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.jalbemex.office.R

sealed class ChangeFacility(open val title: Int, open val info: Int) : Parcelable {

    class Name(
        override val title: Int = R.string.change_facility_name,
        override val info: Int = R.string.change_facility_name_info
    ) :
        ChangeFacility(title, info) {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * title is written before info, and the Parcel constructor reads them back by position in
         * that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(title)
            parcel.writeInt(info)
        }

        /**
         * Each subclass declares its own CREATOR because the sealed base has none.
         */
        companion object CREATOR : Parcelable.Creator<Name> {
            override fun createFromParcel(parcel: Parcel): Name {
                return Name(parcel)
            }

            override fun newArray(size: Int): Array<Name?> {
                return arrayOfNulls(size)
            }
        }

        private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt()
        )
    }

    class DoorPhone(
        override val title: Int = R.string.change_facility_name,
        override val info: Int = R.string.change_facility_name_info
    ) :
        ChangeFacility(title, info) {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same int order as Name: title first, then info.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(title)
            parcel.writeInt(info)
        }

        companion object CREATOR : Parcelable.Creator<DoorPhone> {
            override fun createFromParcel(parcel: Parcel): DoorPhone {
                return DoorPhone(parcel)
            }

            override fun newArray(size: Int): Array<DoorPhone?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The first int read becomes title and the second becomes info.
         */
        private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())
    }

}

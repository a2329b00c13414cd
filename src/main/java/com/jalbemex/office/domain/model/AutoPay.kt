/*
 * Carries auto-payment settings across Android Parcels: writeToParcel writes the five fields in a
 * fixed order and the nested Creator, exposed as CREATOR, reads them back in that same order, so
 * both sequences must change together.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AutoPay(
    val enabled: Boolean,
    val phone:String,
    val amount:String,
    val mayEnable: Boolean,
    val cardnum:String

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (this.enabled) 1 else 0)
        out.writeString(this.phone)
        out.writeString(this.amount)
        out.writeInt(if (this.mayEnable) 1 else 0)
        out.writeString(this.cardnum)
    }

    class Creator : Parcelable.Creator<AutoPay> {
        /**
         * Booleans are rebuilt from the 1 or 0 ints written above; a null string in the parcel
         * makes !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = AutoPay(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
                    parcel.readString()!!
        )

        override fun newArray(size: Int): Array<AutoPay?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoPay> = Creator()
    }
}

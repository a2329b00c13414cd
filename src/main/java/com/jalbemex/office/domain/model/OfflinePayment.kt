/*
 * Wraps a single mutable bank string so it can pass through a Parcel, and writes whatever bank
 * holds at the moment it is written.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OfflinePayment (var bank: String): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflinePayment> = object : Parcelable.Creator<OfflinePayment> {
            override fun createFromParcel(parcel: Parcel): OfflinePayment= OfflinePayment(parcel)

            override fun newArray(size: Int): Array<OfflinePayment?> = arrayOfNulls(size)
        }
    }

    /**
     * readString()!! throws if the parcel holds null, which writeToParcel never writes because
     * bank is non-null.
     */
    private constructor(source: Parcel) : this(source.readString()!!)


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(bank)
        }
    }
}

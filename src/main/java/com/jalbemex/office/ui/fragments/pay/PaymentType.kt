/*
 * Defines a closed set of payment kinds, each holding the endpoint URL it is submitted to and made
 * Parcelable by hand so it can travel in Bundles. Each subclass writes its fields in a fixed
 * order, and its CREATOR reads them back in that same order, so adding a field means changing both
 * sides together. GooglePay alone carries a nullable token and a non-empty default URL. The other
 * kinds default to an empty URL and declare it as var, so the URL written to a parcel is whatever
 * it holds at that moment.
 */
package com.jalbemex.office.ui.fragments.pay

import android.os.Parcel
import android.os.Parcelable

sealed class PaymentType(open val url: String) : Parcelable {
    class SBP(override var url: String = "") : PaymentType(url) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SBP> {
            /**
             * The !! depends on writeToParcel having written a non-null url, which the non-null
             * String type guarantees.
             */
            override fun createFromParcel(parcel: Parcel): SBP = SBP(parcel.readString()!!)
            override fun newArray(size: Int): Array<SBP?> = arrayOfNulls(size)
        }
    }

    class GooglePay(
        override val url: String = "payments-mobile/google/",
        val token: String? = null
    ) : PaymentType(url) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            // The token may be null; writeString accepts null, and createFromParcel reads it back
            // without !!.
            parcel.writeString(token)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<GooglePay> {
            /**
             * Reads url and then token, matching the order in writeToParcel; swapping either side
             * would mix up the two strings.
             */
            override fun createFromParcel(parcel: Parcel): GooglePay = GooglePay(parcel.readString()!!,
                    parcel.readString())

            override fun newArray(size: Int): Array<GooglePay?> = arrayOfNulls(size)
        }
    }

    class SberPay(override var url: String = "") : PaymentType(url) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SberPay> {
            /**
             * Like SBP and Card, this kind has a single field, so its parcel holds exactly one
             * string.
             */
            override fun createFromParcel(parcel: Parcel): SberPay = SberPay(parcel.readString()!!)
            override fun newArray(size: Int): Array<SberPay?> = arrayOfNulls(size)
        }
    }

    class Card(override var url: String = "") : PaymentType(url) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card = Card(parcel.readString()!!)
            override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
        }
    }
}

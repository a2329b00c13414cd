/*
 * Carries an abonent's payment options between Android components as a Parcelable. writeToParcel
 * flattens each field in declared order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Nested offline and autopay objects are written inline by
 * their own writeToParcel, so their layouts must also line up.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.jalbemex.office.ui.fragments.pay.PaymentType

data class PaymentMethods(
    val abonentIsJure: Boolean,
    val abonentId: String,
    val name: String,
    val offline: OfflinePayment,
    val mayPayOnline: Boolean,
    val isDmm: Boolean,
    val isAutoSbpEnable: Boolean,
    val recomended: String,
    val autopay: AutoPay,
    var paymentType: PaymentType = PaymentType.Card(),
    val returnTo: String = "6",
    val mayPaySbp: Boolean
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them. A boolean comes back true for
     * any nonzero int, and each !! throws if a null string or parcelable is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        OfflinePayment.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        AutoPay.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(PaymentMethods::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    /**
     * Any field added, removed or reordered here must change the Parcel constructor the same way,
     * or every later read shifts onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (abonentIsJure) 1 else 0)
        parcel.writeString(abonentId)
        parcel.writeString(name)
        offline.writeToParcel(parcel, flags)
        parcel.writeInt(if (mayPayOnline) 1 else 0)
        parcel.writeInt(if (isDmm) 1 else 0)
        parcel.writeInt(if (isAutoSbpEnable) 1 else 0)
        parcel.writeString(recomended)
        autopay.writeToParcel(parcel, flags)
        parcel.writeParcelable(paymentType, flags)
        parcel.writeString(returnTo)
        parcel.writeInt(if (mayPaySbp) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethods> {
        override fun createFromParcel(parcel: Parcel): PaymentMethods {
            return PaymentMethods(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMethods?> {
            return arrayOfNulls(size)
        }
    }
}

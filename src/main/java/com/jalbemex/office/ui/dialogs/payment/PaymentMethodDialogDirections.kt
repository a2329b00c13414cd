/*
 * Builds the navigation action that carries a PaymentMethods value from the payment method dialog
 * to the pay fragment. Callers get a NavDirections from the companion factory; the navigation
 * controller then reads actionId and arguments, and the arguments getter packs the value into a
 * new Bundle under the key payMethods each time it is read.
 */
package com.jalbemex.office.ui.dialogs.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.PaymentMethods
import java.io.Serializable

class PaymentMethodDialogDirections private constructor() {

    private data class ActionPaymentMethodDialogToPayFragment(
        val payMethods: PaymentMethods
    ) : NavDirections {
        override val actionId: Int = R.id.action_paymentMethodDialog_to_payFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check runs at runtime on every read; Parcelable is tested before
                // Serializable, so a type implementing both is stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(PaymentMethods::class.java)) {
                    result.putParcelable("payMethods", this.payMethods as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PaymentMethods::class.java)) {
                    result.putSerializable("payMethods", this.payMethods as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        PaymentMethods::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object {
        fun actionPaymentMethodDialogToPayFragment(payMethods: PaymentMethods): NavDirections {
            return ActionPaymentMethodDialogToPayFragment(
                payMethods
            )
        }
    }
}

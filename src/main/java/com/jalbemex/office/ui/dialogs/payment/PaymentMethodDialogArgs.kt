/*
 * Carries the dialog's single navigation argument, agreementNumber, which defaults to an empty
 * string. It converts to and from a Bundle and a SavedStateHandle under the key "agreementNumber".
 * Both readers use the default when the key is absent, but throw IllegalArgumentException when the
 * key is present with a null value.
 */
package com.jalbemex.office.ui.dialogs.payment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PaymentMethodDialogArgs(
    val agreementNumber: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("agreementNumber", this.agreementNumber)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("agreementNumber", this.agreementNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentMethodDialogArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = PaymentMethodDialogArgs::class.java.classLoader
            val __agreementNumber : String
            // A missing key gives the empty-string default, while a bundle holding the key with a
            // null string throws.
            if (bundle.containsKey("agreementNumber")) {
                __agreementNumber = bundle.getString("agreementNumber") ?:
                        throw IllegalArgumentException("Argument \"agreementNumber\" is marked as non-null but was passed a null value.")
            } else {
                __agreementNumber = ""
            }
            return PaymentMethodDialogArgs(
                __agreementNumber
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentMethodDialogArgs {
            // Same rule as fromBundle: an absent key falls back to "", and a stored null is
            // rejected.
            val __agreementNumber : String?
            if (savedStateHandle.contains("agreementNumber")) {
                __agreementNumber = savedStateHandle["agreementNumber"]
                if (__agreementNumber == null) {
                    throw IllegalArgumentException("Argument \"agreementNumber\" is marked as non-null but was passed a null value")
                }
            } else {
                __agreementNumber = ""
            }
            return PaymentMethodDialogArgs(
                __agreementNumber
            )
        }
    }
}

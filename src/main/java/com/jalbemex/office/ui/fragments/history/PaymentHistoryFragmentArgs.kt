/*
 * Carries the payment history screen's two navigation arguments, an Int id and a contract number.
 * It converts them to and from a Bundle or a SavedStateHandle under the keys "id" and
 * "contractNumber". The companion readers fall back to the constructor defaults for absent keys
 * and throw IllegalArgumentException for a contract number that is present but null. A round trip
 * through toBundle and fromBundle, or through the handle pair, therefore yields an equal object.
 */
package com.jalbemex.office.ui.fragments.history

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PaymentHistoryFragmentArgs(
    val id: Int = 0,
    val contractNumber: String = "\"\""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("id", this.id)
        result.putString("contractNumber", this.contractNumber)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        result.set("contractNumber", this.contractNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentHistoryFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.classLoader = PaymentHistoryFragmentArgs::class.java.classLoader
            val __id : Int
            if (bundle.containsKey("id")) {
                __id = bundle.getInt("id")
            } else {
                __id = 0
            }
            val __contractNumber : String?
            if (bundle.containsKey("contractNumber")) {
                __contractNumber = bundle.getString("contractNumber")
                if (__contractNumber == null) {
                    throw IllegalArgumentException("Argument \"contractNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                // This default is a two-character string of quote marks, not an empty string, and
                // it matches the constructor default.
                __contractNumber = "\"\""
            }
            return PaymentHistoryFragmentArgs(__id, __contractNumber)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PaymentHistoryFragmentArgs {
            val __id : Int?
            if (savedStateHandle.contains("id")) {
                // Unlike Bundle.getInt, the handle can return null for "id", so a key present with
                // a null value is rejected instead of becoming 0.
                __id = savedStateHandle["id"]
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" of type integer does not support null values")
                }
            } else {
                __id = 0
            }
            val __contractNumber : String?
            if (savedStateHandle.contains("contractNumber")) {
                __contractNumber = savedStateHandle["contractNumber"]
                if (__contractNumber == null) {
                    throw IllegalArgumentException("Argument \"contractNumber\" is marked as non-null but was passed a null value")
                }
            } else {
                // Same default as fromBundle and the constructor, so both readers agree when the
                // key is absent.
                __contractNumber = "\"\""
            }
            return PaymentHistoryFragmentArgs(__id, __contractNumber)
        }
    }
}

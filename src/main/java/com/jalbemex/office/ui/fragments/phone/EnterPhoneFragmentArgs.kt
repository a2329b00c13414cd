/*
 * Carries the single required contractId argument of the phone screen, converting it to and from a
 * Bundle or a SavedStateHandle under the same key. The readers reject a missing key or a null
 * value with IllegalArgumentException, so the fragment never gets a null id.
 */
package com.jalbemex.office.ui.fragments.phone

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EnterPhoneFragmentArgs(
    val contractId: String
): NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // This key must match the one fromBundle reads, or the round trip fails.
        result.putString("contractId", this.contractId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["contractId"] = this.contractId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterPhoneFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.setClassLoader(
                    EnterPhoneFragmentArgs::class.java.classLoader
            )
            // The two failures have different messages: one for the key being absent, one for the
            // key being present but holding null.
            val __contractId : String?
            if (bundle.containsKey("contractId")) {
                __contractId = bundle.getString("contractId")
                if (__contractId == null) {
                    throw IllegalArgumentException("Argument \"contractId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contractId\" is missing and does not have an android:defaultValue")
            }
            return EnterPhoneFragmentArgs(__contractId)
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EnterPhoneFragmentArgs {
            val __contractId : String?
            if (savedStateHandle.contains("contractId")) {
                // Applies the same two checks as fromBundle to the value stored in the handle.
                __contractId = savedStateHandle["contractId"]
                if (__contractId == null) {
                    throw IllegalArgumentException("Argument \"contractId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contractId\" is missing and does not have an android:defaultValue")
            }
            return EnterPhoneFragmentArgs(__contractId)
        }
    }
}

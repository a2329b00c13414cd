/*
 * Holds the single contract id for the license agreement screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "id".
 */
package com.jalbemex.office.ui.fragments.from_redirect.lincese_agreement

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Every argument is a required, non-null string with no default; the bundle and saved-state
 * forms use the argument names as keys.
 */
data class LicenseAgreementFragmentArgs(
    val id: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key matches what fromBundle reads, so the result parses back to an equal object.
        result.putString("id", this.id)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LicenseAgreementFragmentArgs {
            bundle.classLoader = LicenseAgreementFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                // A key present with null fails here; a missing key fails in the else branch with
                // its own message.
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            // Example: a bundle with "id" set to "42" gives LicenseAgreementFragmentArgs("42").
            return LicenseAgreementFragmentArgs(__id)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LicenseAgreementFragmentArgs {
            // Same two failure cases as fromBundle, with no class loader to set.
            val __id : String?
            if (savedStateHandle.contains("id")) {
                __id = savedStateHandle["id"]
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return LicenseAgreementFragmentArgs(__id)
        }
    }
}

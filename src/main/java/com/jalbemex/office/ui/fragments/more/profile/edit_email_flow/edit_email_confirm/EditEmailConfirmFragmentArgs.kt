/*
 * Carries the e-mail to the e-mail confirm screen and rebuilds it from a Bundle or a
 * SavedStateHandle, always under the key "email".
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email_confirm

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Every argument is a required, non-null string with no default; the bundle and saved-state
 * forms use the argument names as keys.
 */
data class EditEmailConfirmFragmentArgs(
    val email: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Writes the only argument, so fromBundle on this result cannot throw.
        result.putString("email", this.email)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("email", this.email)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditEmailConfirmFragmentArgs {
            // Assigned before any read so that unparcelling uses this class's loader.
            bundle.classLoader = EditEmailConfirmFragmentArgs::class.java.classLoader
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                // getString also gives null for a value that is not a string, so that case fails
                // here too.
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Reached when the key is absent; there is no default to fall back on.
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return EditEmailConfirmFragmentArgs(__email)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditEmailConfirmFragmentArgs {
            // Same order as fromBundle: presence first, then null.
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return EditEmailConfirmFragmentArgs(__email)
        }
    }
}

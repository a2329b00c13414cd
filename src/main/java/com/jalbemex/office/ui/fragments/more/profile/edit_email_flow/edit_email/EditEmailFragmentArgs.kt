/*
 * Holds the e-mail passed to the edit-e-mail screen and converts it to and from a Bundle or a
 * SavedStateHandle under the key "email".
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Every argument is a required, non-null string with no default; the bundle and saved-state
 * forms use the argument names as keys.
 */
data class EditEmailFragmentArgs(
    val email: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Uses the same key fromBundle reads, so the bundle parses back to an equal object.
        result.putString("email", this.email)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Mirrors toBundle for code that keeps arguments in a SavedStateHandle.
        result.set("email", this.email)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditEmailFragmentArgs {
            // Set before reading, because the bundle uses this class loader when it unparcels.
            bundle.classLoader = EditEmailFragmentArgs::class.java.classLoader
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                // A present but null value and an absent key throw with different messages.
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return EditEmailFragmentArgs(__email)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditEmailFragmentArgs {
            // Same checks as fromBundle; a handle without "email" throws IllegalArgumentException.
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return EditEmailFragmentArgs(__email)
        }
    }
}

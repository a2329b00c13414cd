/*
 * Carries the phone number to the edit-phone screen and converts it to and from a Bundle or a
 * SavedStateHandle under the key "phone".
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Every argument is a required, non-null string with no default; the bundle and saved-state
 * forms use the argument names as keys.
 */
data class EditPhoneFragmentArgs(
    val phone: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // fromBundle reads this key back, so a round trip gives an equal object.
        result.putString("phone", this.phone)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("phone", this.phone)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditPhoneFragmentArgs {
            // Set before the first read, because the bundle uses this loader when it unparcels.
            bundle.classLoader = EditPhoneFragmentArgs::class.java.classLoader
            val __phone : String?
            if (bundle.containsKey("phone")) {
                __phone = bundle.getString("phone")
                // A stored null fails here and an absent key fails in the else branch, each with
                // its own message.
                if (__phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            return EditPhoneFragmentArgs(__phone)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditPhoneFragmentArgs {
            // No class-loader step; otherwise the same checks, with messages that lack the final
            // period.
            val __phone : String?
            if (savedStateHandle.contains("phone")) {
                __phone = savedStateHandle["phone"]
                if (__phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            return EditPhoneFragmentArgs(__phone)
        }
    }
}

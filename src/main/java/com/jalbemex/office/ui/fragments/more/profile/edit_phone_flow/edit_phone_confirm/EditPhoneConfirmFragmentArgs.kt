/*
 * Holds the two required string arguments, codeId and phone, for the code confirmation screen. It
 * converts them to and from a Bundle or a SavedStateHandle under the fixed keys "codeId" and
 * "phone". Both readers check each key the same way: an absent key and a key holding null each
 * throw an IllegalArgumentException with its own message. There are no default values, so a caller
 * that leaves out either argument fails when the arguments are read.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone_confirm

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditPhoneConfirmFragmentArgs(
    val codeId: String,
    val phone: String,
) : NavArgs {

    /**
     * Writes both values under the same keys that fromBundle reads, so a round trip gives back an
     * equal object.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("codeId", this.codeId)
        result.putString("phone", this.phone)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("codeId", this.codeId)
        result.set("phone", this.phone)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditPhoneConfirmFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = EditPhoneConfirmFragmentArgs::class.java.classLoader
            val __codeId : String?
            if (bundle.containsKey("codeId")) {
                __codeId = bundle.getString("codeId")
                if (__codeId == null) {
                    throw IllegalArgumentException("Argument \"codeId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"codeId\" is missing and does not have an android:defaultValue")
            }
            val __phone : String?
            if (bundle.containsKey("phone")) {
                __phone = bundle.getString("phone")
                if (__phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            // The values are passed by position and must follow the constructor order, codeId then
            // phone.
            return EditPhoneConfirmFragmentArgs(__codeId, __phone)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditPhoneConfirmFragmentArgs {
            val __codeId : String?
            if (savedStateHandle.contains("codeId")) {
                __codeId = savedStateHandle["codeId"]
                if (__codeId == null) {
                    throw IllegalArgumentException("Argument \"codeId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"codeId\" is missing and does not have an android:defaultValue")
            }
            val __phone : String?
            if (savedStateHandle.contains("phone")) {
                __phone = savedStateHandle["phone"]
                if (__phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            return EditPhoneConfirmFragmentArgs(__codeId, __phone)
        }
    }
}

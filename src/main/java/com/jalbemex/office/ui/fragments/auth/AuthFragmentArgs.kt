/*
 * Holds the auth screen's one required boolean navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "isBiometricRegistered". Both readers throw
 * IllegalArgumentException when the key is absent, and the handle reader also throws when the
 * stored value is null.
 */
package com.jalbemex.office.ui.fragments.auth

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AuthFragmentArgs(
    val isBiometricRegistered: Boolean
) : NavArgs {
    /**
     * This writes the same key that fromBundle reads, so toBundle followed by fromBundle gives
     * back an equal object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isBiometricRegistered", this.isBiometricRegistered)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isBiometricRegistered", this.isBiometricRegistered)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFragmentArgs {
            bundle.setClassLoader(AuthFragmentArgs::class.java.getClassLoader())
            val __isBiometricRegistered : Boolean
            // The argument has no default, so an absent key is an error rather than false.
            if (bundle.containsKey("isBiometricRegistered")) {
                __isBiometricRegistered = bundle.getBoolean("isBiometricRegistered")
            } else {
                throw IllegalArgumentException("Required argument \"isBiometricRegistered\" is missing and does not have an android:defaultValue")
            }
            return AuthFragmentArgs(__isBiometricRegistered)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthFragmentArgs {
            val __isBiometricRegistered : Boolean?
            if (savedStateHandle.contains("isBiometricRegistered")) {
                // A handle can hold the key with a null value, so the key being present is not
                // enough and the value is checked again.
                __isBiometricRegistered = savedStateHandle["isBiometricRegistered"]
                if (__isBiometricRegistered == null) {
                    throw IllegalArgumentException("Argument \"isBiometricRegistered\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isBiometricRegistered\" is missing and does not have an android:defaultValue")
            }
            return AuthFragmentArgs(__isBiometricRegistered)
        }
    }
}

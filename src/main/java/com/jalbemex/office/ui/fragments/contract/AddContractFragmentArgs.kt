/*
 * Holds the one required boolean, isLogIn, which AddContractFragment reads through navArgs. It
 * converts the value to and from a Bundle or a SavedStateHandle under the key "isLogIn". Both
 * readers throw IllegalArgumentException when the key is absent, so every navigation to the screen
 * must supply it.
 */
package com.jalbemex.office.ui.fragments.contract

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddContractFragmentArgs(
        val isLogIn: Boolean
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isLogIn", this.isLogIn)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isLogIn", this.isLogIn)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddContractFragmentArgs {
            bundle.classLoader = AddContractFragmentArgs::class.java.classLoader
            val __isLogIn : Boolean
            // Checked first because getBoolean returns false for a missing key, which would hide
            // the absence.
            if (bundle.containsKey("isLogIn")) {
                __isLogIn = bundle.getBoolean("isLogIn")
            } else {
                throw IllegalArgumentException("Required argument \"isLogIn\" is missing and does not have an android:defaultValue")
            }
            return AddContractFragmentArgs(__isLogIn)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddContractFragmentArgs {
            // Nullable here because a SavedStateHandle can hold null under the key; a null is
            // rejected below rather than turned into false.
            val __isLogIn : Boolean?
            if (savedStateHandle.contains("isLogIn")) {
                __isLogIn = savedStateHandle["isLogIn"]
                if (__isLogIn == null) {
                    throw IllegalArgumentException("Argument \"isLogIn\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isLogIn\" is missing and does not have an android:defaultValue")
            }
            return AddContractFragmentArgs(__isLogIn)
        }
    }
}

/*
 * Carries the one required isDarkMode flag for the security screen and converts it between this
 * class, a Bundle and a SavedStateHandle under one key. Reading it back throws
 * IllegalArgumentException rather than falling back to a default.
 */
package com.jalbemex.office.ui.fragments.security

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SecurityInterfaceFragmentArgs(
    val isDarkMode: Boolean
) : NavArgs {
    
    /**
     * Writes under the same key that fromBundle reads, so a round trip gives an equal instance.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putBoolean("isDarkMode", isDarkMode)
        }
    }

    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            this["isDarkMode"] = isDarkMode
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SecurityInterfaceFragmentArgs {
            bundle.classLoader = SecurityInterfaceFragmentArgs::class.java.classLoader
            val __isDarkMode : Boolean
            // No default exists, so a missing key throws; getBoolean alone would quietly return
            // false.
            if (bundle.containsKey("isDarkMode")) {
                __isDarkMode = bundle.getBoolean("isDarkMode")
            } else {
                throw IllegalArgumentException("Required argument \"isDarkMode\" is missing and does not have an android:defaultValue")
            }
            return SecurityInterfaceFragmentArgs(__isDarkMode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SecurityInterfaceFragmentArgs {
            val __isDarkMode : Boolean?
            if (savedStateHandle.contains("isDarkMode")) {
                __isDarkMode = savedStateHandle["isDarkMode"]
                // The handle may hold null under the key, and a Boolean argument rejects it; this
                // check also lets the constructor take a non-null Boolean.
                if (__isDarkMode == null) {
                    throw IllegalArgumentException("Argument \"isDarkMode\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isDarkMode\" is missing and does not have an android:defaultValue")
            }
            return SecurityInterfaceFragmentArgs(__isDarkMode)
        }
    }
}

/*
 * Carries the single navigation argument isNavigateFromAppeals for the support message screen and
 * converts it to and from a Bundle or a SavedStateHandle. Both readers fall back to false when the
 * key is absent. Every method must use the same key string, because a value written under a
 * different key is read back as the default without any error.
 */
package com.jalbemex.office.ui.fragments.supportMessage

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SupportMessageFragmentArgs(
    val isNavigateFromAppeals: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isNavigateFromAppeals", this.isNavigateFromAppeals)
        return result
    }

    @SuppressLint("RestrictedApi")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isNavigateFromAppeals", this.isNavigateFromAppeals)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupportMessageFragmentArgs {
            bundle.setClassLoader(SupportMessageFragmentArgs::class.java.classLoader)
            val __isNavigateFromAppeals : Boolean
            // The explicit containsKey check makes a missing key produce the declared default of
            // false.
            if (bundle.containsKey("isNavigateFromAppeals")) {
                __isNavigateFromAppeals = bundle.getBoolean("isNavigateFromAppeals")
            } else {
                __isNavigateFromAppeals = false
            }
            return SupportMessageFragmentArgs(__isNavigateFromAppeals)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SupportMessageFragmentArgs {
            val __isNavigateFromAppeals : Boolean?
            if (savedStateHandle.contains("isNavigateFromAppeals")) {
                __isNavigateFromAppeals = savedStateHandle["isNavigateFromAppeals"]
                if (__isNavigateFromAppeals == null) {
                    throw IllegalArgumentException("Argument \"isNavigateFromAppeals\" of type boolean does not support null values")
                }
            } else {
                __isNavigateFromAppeals = false
            }
            return SupportMessageFragmentArgs(__isNavigateFromAppeals)
        }
    }
}

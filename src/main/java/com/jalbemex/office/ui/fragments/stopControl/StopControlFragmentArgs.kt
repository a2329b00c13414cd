/*
 * Carries the single optional objectId navigation argument for the stop control screen and
 * converts it to and from a Bundle or a SavedStateHandle under the key "objectId". The two readers
 * check that the key is present before reading it, so an absent key gives null. The two writers
 * always store the key, even when the value is null.
 */
package com.jalbemex.office.ui.fragments.stopControl

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class StopControlFragmentArgs(
    val objectId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("objectId", this.objectId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("objectId", this.objectId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StopControlFragmentArgs {
            // Sets the bundle's class loader before anything is read from it, so unparceling
            // resolves classes through this app's loader.
            bundle.classLoader = StopControlFragmentArgs::class.java.classLoader
            val __objectId : String?
            if (bundle.containsKey("objectId")) {
                __objectId = bundle.getString("objectId")
            } else {
                __objectId = null
            }
            return StopControlFragmentArgs(__objectId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                StopControlFragmentArgs {
            val __objectId : String?
            if (savedStateHandle.contains("objectId")) {
                // If the key is present but holds null, the result is the same as when the key is
                // absent.
                __objectId = savedStateHandle["objectId"]
            } else {
                __objectId = null
            }
            return StopControlFragmentArgs(__objectId)
        }
    }
}

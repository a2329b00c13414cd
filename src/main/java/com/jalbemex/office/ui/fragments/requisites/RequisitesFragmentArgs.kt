/*
 * Carries the single required contractId argument, stored under the key "contractId" in either a
 * Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write the value, while fromBundle
 * and fromSavedStateHandle read it back. A missing key or a null value makes the readers throw
 * IllegalArgumentException, so every returned instance holds a non-null contractId.
 */
package com.jalbemex.office.ui.fragments.requisites

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RequisitesFragmentArgs(
    val contractId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("contractId", this.contractId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["contractId"] = this.contractId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequisitesFragmentArgs {
            // The class loader is set before any value is read so the bundle unparcels its
            // contents with this class's loader.
            bundle.setClassLoader(RequisitesFragmentArgs::class.java.classLoader)
            val __contractId : String?
            if (bundle.containsKey("contractId")) {
                __contractId = bundle.getString("contractId")
                if (__contractId == null) {
                    throw IllegalArgumentException("Argument \"contractId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contractId\" is missing and does not have an android:defaultValue")
            }
            return RequisitesFragmentArgs(__contractId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RequisitesFragmentArgs {
            val __contractId : String?
            if (savedStateHandle.contains("contractId")) {
                // The value is read as String?, and the null check below narrows it for the
                // non-null constructor parameter.
                __contractId = savedStateHandle["contractId"]
                if (__contractId == null) {
                    throw IllegalArgumentException("Argument \"contractId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contractId\" is missing and does not have an android:defaultValue")
            }
            return RequisitesFragmentArgs(__contractId)
        }
    }
}

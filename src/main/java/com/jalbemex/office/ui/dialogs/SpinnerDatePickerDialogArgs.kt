/*
 * Carries a start date string and a contract number for the spinner date picker dialog, converting
 * them to and from a Bundle or a SavedStateHandle. All four conversions use the same keys,
 * "startDate" and "contractNumber", so a value written by either writer can be read back by the
 * matching reader. On reading, a missing key falls back to the defaults, which are an empty date
 * and 0. A startDate key that is present but holds null throws IllegalArgumentException.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SpinnerDatePickerDialogArgs(
    val startDate: String = "",
    val contractNumber: Int = 0,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("startDate", this.startDate)
        result.putInt("contractNumber", this.contractNumber)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("startDate", this.startDate)
        result.set("contractNumber", this.contractNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpinnerDatePickerDialogArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = SpinnerDatePickerDialogArgs::class.java.classLoader
            val __startDate : String?
            if (bundle.containsKey("startDate")) {
                __startDate = bundle.getString("startDate")
                if (__startDate == null) {
                    // For example, a bundle mapping startDate to null throws here, while a bundle
                    // without the key yields an empty date.
                    throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                __startDate = ""
            }
            val __contractNumber : Int
            if (bundle.containsKey("contractNumber")) {
                // Bundle.getInt returns a primitive, so no null check is needed; a key holding a
                // value of another type reads as 0.
                __contractNumber = bundle.getInt("contractNumber")
            } else {
                __contractNumber = 0
            }
            return SpinnerDatePickerDialogArgs(__startDate, __contractNumber)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SpinnerDatePickerDialogArgs {
            val __startDate : String?
            if (savedStateHandle.contains("startDate")) {
                __startDate = savedStateHandle["startDate"]
                if (__startDate == null) {
                    throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value")
                }
            } else {
                __startDate = ""
            }
            val __contractNumber : Int?
            if (savedStateHandle.contains("contractNumber")) {
                __contractNumber = savedStateHandle["contractNumber"]
                // A SavedStateHandle can hold a null for an integer key, so unlike the Bundle path
                // a stored null is rejected here instead of becoming 0.
                if (__contractNumber == null) {
                    throw IllegalArgumentException("Argument \"contractNumber\" of type integer does not support null values")
                }
            } else {
                __contractNumber = 0
            }
            return SpinnerDatePickerDialogArgs(__startDate, __contractNumber)
        }
    }
}

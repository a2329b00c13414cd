/*
 * Holds the contract agreement screen's arguments, a required id and an optional savedDate, and
 * converts them to and from a Bundle or SavedStateHandle under the keys "id" and "savedDate". Both
 * "from" factories follow the same rules: a missing or null id throws IllegalArgumentException,
 * while savedDate may be missing or null.
 */
package com.jalbemex.office.ui.fragments.from_redirect.contract_agree

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ContractAgreeFragmentArgs(
    val id: String,
    val savedDate: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        // A null savedDate is still written, so the key is present with a null value; fromBundle
        // then reads back null, the same result as a missing key.
        result.putString("savedDate", this.savedDate)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        result.set("savedDate", this.savedDate)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContractAgreeFragmentArgs {
            bundle.classLoader = ContractAgreeFragmentArgs::class.java.classLoader
            val id : String?
            if (bundle.containsKey("id")) {
                id = bundle.getString("id")
                if (id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            // When the key is absent, savedDate becomes null, which matches the constructor
            // default, so omitting it and passing null give equal args objects.
            val savedDate : String?
            if (bundle.containsKey("savedDate")) {
                savedDate = bundle.getString("savedDate")
            } else {
                savedDate = null
            }
            return ContractAgreeFragmentArgs(id, savedDate)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContractAgreeFragmentArgs {
            // Same required and optional checks as fromBundle, but reading from the handle's map
            // instead, with no class loader step.
            val id : String?
            if (savedStateHandle.contains("id")) {
                id = savedStateHandle["id"]
                if (id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val savedDate : String?
            if (savedStateHandle.contains("savedDate")) {
                savedDate = savedStateHandle["savedDate"]
            } else {
                savedDate = null
            }
            return ContractAgreeFragmentArgs(id, savedDate)
        }
    }
}

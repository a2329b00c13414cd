/*
 * Carries the contract id, the phone number and the date string to the SMS-confirm screen and
 * rebuilds them from a Bundle or a SavedStateHandle. The to- and from- methods use the same three
 * keys, so a round trip gives back an equal object. Reading checks the keys in the order id,
 * phone, date and stops at the first one that is missing or null.
 */
package com.jalbemex.office.ui.fragments.from_redirect.contract_agree.confirm

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Every argument is a required, non-null string with no default; the bundle and saved-state
 * forms use the argument names as keys.
 */
data class ContractConfirmFragmentArgs(
    val id: String,
    val phone: String,
    val date: String
) : NavArgs {
    /**
     * Writes all three values, so fromBundle on the result always succeeds.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("phone", this.phone)
        result.putString("date", this.date)
        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, with the same keys.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        result.set("phone", this.phone)
        result.set("date", this.date)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContractConfirmFragmentArgs {
            // Sets the class loader the bundle uses when it unparcels its contents, before any
            // value is read.
            bundle.classLoader = ContractConfirmFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                // Bundle.getString also gives null for a value that is not a string, so a wrong
                // type fails here like an explicit null.
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key and a key holding null get different messages, which tells the two
                // cases apart in a crash.
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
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
            val __date : String?
            if (bundle.containsKey("date")) {
                __date = bundle.getString("date")
                if (__date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            // The checks above smart-cast each value to String.
            return ContractConfirmFragmentArgs(__id, __phone, __date)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContractConfirmFragmentArgs {
            // Same rules as fromBundle, without the class-loader step, which a SavedStateHandle
            // does not have.
            val __id : String?
            if (savedStateHandle.contains("id")) {
                __id = savedStateHandle["id"]
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                }
            } else {
                // Example: a handle holding only id and date fails on phone, since id is checked
                // first and passes.
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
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
            val __date : String?
            if (savedStateHandle.contains("date")) {
                __date = savedStateHandle["date"]
                if (__date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            return ContractConfirmFragmentArgs(__id, __phone, __date)
        }
    }
}

/*
 * Carries the four strings MessageDialog shows between navigation destinations, in a Bundle form
 * and in a SavedStateHandle form. toBundle and toSavedStateHandle write each property under its
 * own name as the key, and fromBundle and fromSavedStateHandle read those keys back to build the
 * data class, so a round trip through either form gives an equal object. Reading checks the keys
 * in the order date, title, info, url and throws IllegalArgumentException at the first one that is
 * absent or null, so a partial object is never built.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of MessageDialog; all four strings are required and have no default.
 */
data class MessageDialogArgs(
    val date: String,
    val title: String,
    val info: String,
    val url: String
) : NavArgs {
    /**
     * These keys must stay equal to the ones fromBundle reads; a renamed key makes fromBundle
     * report that argument as missing.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("date", this.date)
        result.putString("title", this.title)
        result.putString("info", this.info)
        result.putString("url", this.url)
        return result
    }

    /**
     * Uses the same four keys as toBundle, for the SavedStateHandle a view model receives.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("date", this.date)
        result.set("title", this.title)
        result.set("info", this.info)
        result.set("url", this.url)
        return result
    }

    companion object {
        /**
         * Rebuilds the arguments from the Bundle a destination gets. A key that is present but
         * maps to null, or to a value that is not a String (Bundle.getString then returns null),
         * fails with the "non-null" message; an absent key fails with the "missing" one.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageDialogArgs {
            // Sets the loader the Bundle uses, should it need to unparcel its contents, to the one
            // that loaded this class.
            bundle.classLoader = MessageDialogArgs::class.java.classLoader
            val __date: String?
            if (bundle.containsKey("date")) {
                __date = bundle.getString("date")
                // The null check also lets the compiler treat __date as a String in the
                // constructor call below.
                if (__date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            val __title: String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __info: String?
            if (bundle.containsKey("info")) {
                __info = bundle.getString("info")
                if (__info == null) {
                    throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
            }
            val __url: String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all four checks have passed, so every value here is non-null.
            return MessageDialogArgs(__date, __title, __info, __url)
        }

        /**
         * Mirrors fromBundle for a SavedStateHandle, with the same order of checks and the same
         * two failure cases for each key.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MessageDialogArgs {
            val __date: String?
            if (savedStateHandle.contains("date")) {
                // The indexed get returns the stored value as the declared String?; a key stored
                // with null fails just below.
                __date = savedStateHandle["date"]
                if (__date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            val __title: String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __info: String?
            if (savedStateHandle.contains("info")) {
                __info = savedStateHandle["info"]
                if (__info == null) {
                    throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
            }
            val __url: String?
            if (savedStateHandle.contains("url")) {
                __url = savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return MessageDialogArgs(__date, __title, __info, __url)
        }
    }
}

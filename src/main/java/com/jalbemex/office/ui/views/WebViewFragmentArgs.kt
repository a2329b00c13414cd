/*
 * Navigation arguments for the web view screen: a required non-null url and a required toolbar
 * flag. They convert to and from a Bundle or a SavedStateHandle under the keys "url" and
 * "isToolbarVisible". Neither key has a default, so both parsers throw IllegalArgumentException
 * when a key is missing or the url is null.
 */
package com.jalbemex.office.ui.views

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(

    val url: String,

    val isToolbarVisible: Boolean

) : NavArgs {
    /**
     * These keys must match the ones read back by fromBundle and fromSavedStateHandle.
     */
    fun toBundle() = Bundle().apply {
        putString("url", url)
        putBoolean("isToolbarVisible", isToolbarVisible)
    }

    fun toSavedStateHandle() = SavedStateHandle().apply {
        set("url", url)
        set("isToolbarVisible", isToolbarVisible)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __url: String?
            if (bundle.containsKey("url")) {
                // A present key can still hold null, which is rejected below.
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __isToolbarVisible: Boolean
            if (bundle.containsKey("isToolbarVisible")) {
                // The key check above matters because getBoolean would silently return false for a
                // missing key.
                __isToolbarVisible = bundle.getBoolean("isToolbarVisible")
            } else {
                throw IllegalArgumentException("Required argument \"isToolbarVisible\" is missing and does not have an android:defaultValue")
            }
            return WebViewFragmentArgs(__url, __isToolbarVisible)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
            val __url: String?
            if (savedStateHandle.contains("url")) {
                __url = savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __isToolbarVisible: Boolean?
            if (savedStateHandle.contains("isToolbarVisible")) {
                // Read as a nullable Boolean because a SavedStateHandle can store null, unlike the
                // primitive Bundle.getBoolean.
                __isToolbarVisible = savedStateHandle["isToolbarVisible"]
                if (__isToolbarVisible == null) {
                    throw IllegalArgumentException("Argument \"isToolbarVisible\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isToolbarVisible\" is missing and does not have an android:defaultValue")
            }
            // After the null checks above, both values are smart-cast to non-null types.
            return WebViewFragmentArgs(__url, __isToolbarVisible)
        }
    }
}

package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of InfoDialog; both strings are required and have no default.
 */
data class InfoDialogArgs(
    val title: String,
    val info: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("info", this.info)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("title", this.title)
        result.set("info", this.info)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoDialogArgs {
            bundle.classLoader = InfoDialogArgs::class.java.classLoader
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
            return InfoDialogArgs(__title, __info)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InfoDialogArgs {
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
            return InfoDialogArgs(__title, __info)
        }
    }
}

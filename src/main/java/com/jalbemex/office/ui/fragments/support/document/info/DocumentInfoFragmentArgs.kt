/*
 * Holds the document screen's two navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "title" and "url". Both reading methods enforce the same rules:
 * each key must be present and title must be non-null, while url may be stored as null. Any breach
 * throws IllegalArgumentException. Writing with toBundle and reading back with fromBundle gives an
 * equal object, since equality is the data class's.
 */
package com.jalbemex.office.ui.fragments.support.document.info

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DocumentInfoFragmentArgs(
    val title: String,
    val url: String?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["title"] = this.title
        result["url"] = this.url
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): DocumentInfoFragmentArgs {
            // Set before reading so that values are unpacked with this class's loader.
            bundle.classLoader = DocumentInfoFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __url : String?
            if (bundle.containsKey("url")) {
                // Unlike title, a present key holding null is accepted here and yields a null url.
                __url = bundle.getString("url")
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return DocumentInfoFragmentArgs(__title, __url)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocumentInfoFragmentArgs {
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __url : String?
            if (savedStateHandle.contains("url")) {
                // Mirrors the Bundle path: the key must exist, but its value may be null.
                __url = savedStateHandle["url"]
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return DocumentInfoFragmentArgs(__title, __url)
        }
    }
}

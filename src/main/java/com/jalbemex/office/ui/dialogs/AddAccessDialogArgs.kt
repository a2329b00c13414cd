/*
 * Carries the seven arguments of the AddAccessDialog destination and converts them to and from a
 * Bundle and a SavedStateHandle. toBundle and toSavedStateHandle write every property under a key
 * equal to its name. fromBundle and fromSavedStateHandle read those same keys back, so renaming a
 * key on only one side breaks the round trip. Every key is required on read, including those whose
 * value may be null. A missing key, or a null title or buttonText, raises
 * IllegalArgumentException.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * A generated class that holds the arguments that get send through the navigation graph to the
 * [AddAccessDialog] destination.
 */

data class AddAccessDialogArgs(
    val title: String,
    val buttonText: String,
    val id: String?,
    val email: String?,
    val canTransferRights: Boolean,
    val canRemoteSettings: Boolean,
    val canChangeCodeSettings: Boolean
) : NavArgs {
    /**
     * Writes all seven keys even when id or email is null, because fromBundle demands that each
     * key be present. For example, id = null is stored as a present key with a null value and
     * comes back as null, which the dialog treats as add mode.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("buttonText", this.buttonText)
        result.putString("id", this.id)
        result.putString("email", this.email)
        result.putBoolean("canTransferRights", this.canTransferRights)
        result.putBoolean("canRemoteSettings", this.canRemoteSettings)
        result.putBoolean("canChangeCodeSettings", this.canChangeCodeSettings)
        return result
    }

    /**
     * Mirrors toBundle key for key, so fromSavedStateHandle accepts its output and rebuilds an
     * equal instance.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("title", this.title)
        result.set("buttonText", this.buttonText)
        result.set("id", this.id)
        result.set("email", this.email)
        result.set("canTransferRights", this.canTransferRights)
        result.set("canRemoteSettings", this.canRemoteSettings)
        result.set("canChangeCodeSettings", this.canChangeCodeSettings)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddAccessDialogArgs {
            // Sets the class loader before any read, so the Bundle unparcels its contents with
            // this app's class loader.
            bundle.classLoader = AddAccessDialogArgs::class.java.classLoader
            // The two non-null strings fail in two ways: when the key is absent, and when the key
            // is present with a null value.
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __buttonText : String?
            if (bundle.containsKey("buttonText")) {
                __buttonText = bundle.getString("buttonText")
                if (__buttonText == null) {
                    throw IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"buttonText\" is missing and does not have an android:defaultValue")
            }
            // id and email may hold null, yet the key itself must exist. A Bundle lacking "id"
            // throws instead of falling back to add mode.
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            // getBoolean returns a primitive, so unlike in fromSavedStateHandle there is no null
            // check here; only a missing key fails.
            val __canTransferRights : Boolean
            if (bundle.containsKey("canTransferRights")) {
                __canTransferRights = bundle.getBoolean("canTransferRights")
            } else {
                throw IllegalArgumentException("Required argument \"canTransferRights\" is missing and does not have an android:defaultValue")
            }
            val __canRemoteSettings : Boolean
            if (bundle.containsKey("canRemoteSettings")) {
                __canRemoteSettings = bundle.getBoolean("canRemoteSettings")
            } else {
                throw IllegalArgumentException("Required argument \"canRemoteSettings\" is missing and does not have an android:defaultValue")
            }
            val __canChangeCodeSettings : Boolean
            if (bundle.containsKey("canChangeCodeSettings")) {
                __canChangeCodeSettings = bundle.getBoolean("canChangeCodeSettings")
            } else {
                throw IllegalArgumentException("Required argument \"canChangeCodeSettings\" is missing and does not have an android:defaultValue")
            }
            // The String? locals are smart-cast to non-null here because every path that could
            // leave title or buttonText null throws above.
            return AddAccessDialogArgs(
                __title,
                __buttonText,
                __id,
                __email,
                __canTransferRights,
                __canRemoteSettings,
                __canChangeCodeSettings
                )
        }

        /**
         * Same contract as fromBundle, but read from a SavedStateHandle, whose values come back as
         * nullable objects. The booleans therefore get an extra null check there.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AddAccessDialogArgs {
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __buttonText : String?
            if (savedStateHandle.contains("buttonText")) {
                __buttonText = savedStateHandle["buttonText"]
                if (__buttonText == null) {
                    throw IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"buttonText\" is missing and does not have an android:defaultValue")
            }
            val __id : String?
            if (savedStateHandle.contains("id")) {
                __id = savedStateHandle["id"]
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            // Read as Boolean? because the handle can hold null under a present key. A present
            // null is rejected, since the property is a non-null Boolean.
            val __canTransferRights : Boolean?
            if (savedStateHandle.contains("canTransferRights")) {
                __canTransferRights = savedStateHandle["canTransferRights"]
                if (__canTransferRights == null) {
                    throw IllegalArgumentException("Argument \"canTransferRights\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"canTransferRights\" is missing and does not have an android:defaultValue")
            }
            val __canRemoteSettings : Boolean?
            if (savedStateHandle.contains("canRemoteSettings")) {
                __canRemoteSettings = savedStateHandle["canRemoteSettings"]
                if (__canRemoteSettings == null) {
                    throw IllegalArgumentException("Argument \"canRemoteSettings\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"canRemoteSettings\" is missing and does not have an android:defaultValue")
            }
            val __canChangeCodeSettings : Boolean?
            if (savedStateHandle.contains("canChangeCodeSettings")) {
                __canChangeCodeSettings = savedStateHandle["canChangeCodeSettings"]
                if (__canChangeCodeSettings == null) {
                    throw IllegalArgumentException("Argument \"canChangeCodeSettings\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"canChangeCodeSettings\" is missing and does not have an android:defaultValue")
            }
            // Every nullable local that feeds a non-null parameter is smart-cast here, because
            // each null or missing case has already thrown.
            return AddAccessDialogArgs(
                __title,
                __buttonText,
                __id,
                __email,
                __canTransferRights,
                __canRemoteSettings,
                __canChangeCodeSettings
                )
        }
    }
}

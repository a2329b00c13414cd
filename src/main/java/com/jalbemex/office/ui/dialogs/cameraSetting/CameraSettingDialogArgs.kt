/*
 * Carries the single camera id argument this dialog needs and converts it to and from a Bundle or
 * SavedStateHandle under the key "cameraId". Both readers throw IllegalArgumentException when the
 * key is absent instead of falling back to a default.
 */
package com.jalbemex.office.ui.dialogs.cameraSetting

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CameraSettingDialogArgs(
    val cameraId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("cameraId", this.cameraId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("cameraId", this.cameraId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraSettingDialogArgs {
            // Sets the class loader before reading so the bundle can unpack its contents.
            bundle.setClassLoader(CameraSettingDialogArgs::class.java.classLoader)
            val __cameraId : Int
            // The presence check is needed because getInt returns 0 for a missing key, which would
            // look like a real id.
            if (bundle.containsKey("cameraId")) {
                __cameraId = bundle.getInt("cameraId")
            } else {
                throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
            }
            return CameraSettingDialogArgs(__cameraId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraSettingDialogArgs {
            val __cameraId : Int?
            if (savedStateHandle.contains("cameraId")) {
                __cameraId = savedStateHandle["cameraId"]
                // The handle can hold null under the key, which an Int argument cannot accept.
                if (__cameraId == null) {
                    throw IllegalArgumentException("Argument \"cameraId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
            }
            return CameraSettingDialogArgs(__cameraId)
        }
    }
}

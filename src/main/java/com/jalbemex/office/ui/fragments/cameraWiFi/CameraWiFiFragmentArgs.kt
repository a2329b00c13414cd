/*
 * Carries the required integer camera id for the camera Wi-Fi screen. It converts the id to and
 * from a Bundle or a SavedStateHandle, always under the key "cameraId". Reading fails with
 * IllegalArgumentException when the key is absent, or, for a SavedStateHandle, when it holds null.
 */
package com.jalbemex.office.ui.fragments.cameraWiFi

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CameraWiFiFragmentArgs(
  val cameraId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The key must match the one read in fromBundle and fromSavedStateHandle, or the round trip
    // fails.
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
    fun fromBundle(bundle: Bundle): CameraWiFiFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.classLoader = CameraWiFiFragmentArgs::class.java.classLoader
      val __cameraId : Int
      // The key is checked first because getInt returns 0 for a missing key, which would pass
      // silently as camera 0.
      if (bundle.containsKey("cameraId")) {
        __cameraId = bundle.getInt("cameraId")
      } else {
        throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
      }
      return CameraWiFiFragmentArgs(__cameraId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraWiFiFragmentArgs {
      val __cameraId : Int?
      if (savedStateHandle.contains("cameraId")) {
        __cameraId = savedStateHandle["cameraId"]
        // A SavedStateHandle can store null under the key, so presence alone does not guarantee a
        // usable id.
        if (__cameraId == null) {
          throw IllegalArgumentException("Argument \"cameraId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
      }
      return CameraWiFiFragmentArgs(__cameraId)
    }
  }
}

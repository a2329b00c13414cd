/*
 * Holds the single required cameraId navigation argument. It converts that value to and from a
 * Bundle or a SavedStateHandle under the key "cameraId". Neither reader has a default, so both
 * throw IllegalArgumentException when the key is absent.
 */
package com.jalbemex.office.ui.fragments.video.settingCamera

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CameraSettingFragmentArgs(
  public val cameraId: Int
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("cameraId", this.cameraId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("cameraId", this.cameraId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CameraSettingFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read from it.
      bundle.classLoader = CameraSettingFragmentArgs::class.java.classLoader
      val cameraId : Int
      // The explicit containsKey check matters because getInt returns 0 for a missing key, which
      // would look the same as a real camera id of 0.
      if (bundle.containsKey("cameraId")) {
        cameraId = bundle.getInt("cameraId")
      } else {
        throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
      }
      return CameraSettingFragmentArgs(cameraId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraSettingFragmentArgs {
      val cameraId : Int?
      if (savedStateHandle.contains("cameraId")) {
        cameraId = savedStateHandle["cameraId"]
        // A SavedStateHandle can hold null under an existing key, so null is rejected separately
        // from a missing key.
        if (cameraId == null) {
          throw IllegalArgumentException("Argument \"cameraId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
      }
      return CameraSettingFragmentArgs(cameraId)
    }
  }
}

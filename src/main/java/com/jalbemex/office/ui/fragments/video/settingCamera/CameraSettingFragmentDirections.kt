/*
 * Builds the navigation action from camera settings to zone detection. It pairs the action id with
 * a Bundle holding cameraId. The constructor is private, so callers get actions only through the
 * companion factory.
 */
package com.jalbemex.office.ui.fragments.video.settingCamera

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class CameraSettingFragmentDirections private constructor() {
  private data class ActionCameraSettingFragmentToCameraZoneDetectionFragment(
    public val cameraId: Int
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_cameraSettingFragment_to_cameraZoneDetectionFragment

    /**
     * A new Bundle is built on every read, with cameraId stored under the key "cameraId".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("cameraId", this.cameraId)
        return result
      }
  }

  public companion object {
    public fun actionCameraSettingFragmentToCameraZoneDetectionFragment(cameraId: Int):
        NavDirections = ActionCameraSettingFragmentToCameraZoneDetectionFragment(cameraId)
  }
}

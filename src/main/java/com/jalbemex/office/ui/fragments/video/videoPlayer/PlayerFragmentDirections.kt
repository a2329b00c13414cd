/*
 * Builds navigation actions from the camera player screen to two dialogs. The settings action
 * carries the camera id in a Bundle, and the snapshot action carries no arguments. Both classes
 * are private, so callers get them only through the companion factories, typed as NavDirections.
 */
package com.jalbemex.office.ui.fragments.video.videoPlayer

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class PlayerFragmentDirections private constructor() {
    private data class ActionCameraPlayerFragmentToCameraSettingDialog(val cameraId: Int) :
        NavDirections {
        override val actionId = R.id.action_cameraPlayerFragment_to_cameraSettingDialog

        /**
         * Each read builds a new Bundle from cameraId, stored under the key "cameraId".
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("cameraId", this.cameraId)
                return result
            }
    }

    companion object {
        fun actionCameraPlayerFragmentToCameraSettingDialog(cameraId: Int): NavDirections =
            ActionCameraPlayerFragmentToCameraSettingDialog(cameraId)

        fun actionCameraPlayerFragmentToCameraSnapshotDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cameraPlayerFragment_to_cameraSnapshotDialog)
    }
}

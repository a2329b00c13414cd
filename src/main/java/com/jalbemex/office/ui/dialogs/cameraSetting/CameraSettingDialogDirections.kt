/*
 * Builds the navigation actions that lead out of the camera settings dialog. The private
 * constructor means callers use only the companion factories. Two actions carry no arguments,
 * while the camera settings and Wi-Fi actions wrap a camera id in a new Bundle each time their
 * arguments are read.
 */
package com.jalbemex.office.ui.dialogs.cameraSetting

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class CameraSettingDialogDirections private constructor() {
    /**
     * As a data class, two instances with the same cameraId compare equal.
     */
    private data class ActionCameraSettingDialogToCameraSettingFragment(
        val cameraId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_cameraSettingDialog_to_cameraSettingFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stores the id under "cameraId", the same key string that CameraSettingDialogArgs
                // reads.
                result.putInt("cameraId", this.cameraId)
                return result
            }
    }

    private data class ActionCameraSettingDialogToChangeWiFiFragment(
        val cameraId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_cameraSettingDialog_to_changeWiFiFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("cameraId", this.cameraId)
                return result
            }
    }

    companion object {
        /**
         * These carry only an action id and no arguments.
         */
        fun actionCameraSettingDialogToEventNotificationsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cameraSettingDialog_to_eventNotificationsFragment)

        fun actionCameraSettingDialogToRenameCameraFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cameraSettingDialog_to_renameCameraFragment)

        fun actionCameraSettingDialogToCameraSettingFragment(cameraId: Int): NavDirections =
            ActionCameraSettingDialogToCameraSettingFragment(cameraId)

        fun actionCameraSettingDialogToChangeWiFiFragment(cameraId: Int): NavDirections =
            ActionCameraSettingDialogToChangeWiFiFragment(cameraId)
    }
}

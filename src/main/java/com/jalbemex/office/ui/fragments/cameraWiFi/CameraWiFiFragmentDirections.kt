/*
 * Builds the navigation action from the camera Wi-Fi screen to the change-Wi-Fi screen, carrying
 * network name, protection and camera id as arguments; callers must use the companion factory,
 * since both constructors are private.
 */
package com.jalbemex.office.ui.fragments.cameraWiFi

import android.os.Bundle

import androidx.navigation.NavDirections

import com.jalbemex.office.R

class CameraWiFiFragmentDirections private constructor() {
    private data class ActionCameraWiFiFragmentToChangeCameraWiFiFragment(
        val ssid: String,
        val protection: String,
        val idCamera: Int = 0
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_cameraWiFiFragment_to_changeCameraWiFiFragment

        /**
         * Builds a new Bundle on each read, keyed "idCamera", "ssid" and "protection"; the
         * receiving screen must read these same keys.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("idCamera", this.idCamera)
                result.putString("ssid", this.ssid)
                result.putString("protection", this.protection)
                return result
            }
    }

    companion object {
        fun actionCameraWiFiFragmentToChangeCameraWiFiFragment(
            ssid: String,
            protection: String,
            idCamera: Int = 0
        ): NavDirections =
            ActionCameraWiFiFragmentToChangeCameraWiFiFragment(ssid, protection, idCamera)
    }
}

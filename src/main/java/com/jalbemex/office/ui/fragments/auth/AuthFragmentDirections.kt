/*
 * Builds the navigation directions that leave the auth screen, each tied to an action id in the
 * app's resources. The companion factories are the only way in: two return argument-free
 * ActionOnlyNavDirections, and the third wraps its parameters in a private data class. That class
 * packs the parameters into a Bundle only when its arguments property is read.
 */
package com.jalbemex.office.ui.fragments.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.CameraPushAction
import java.io.Serializable

/**
 * The private constructor means no instance is ever made, so callers use only the companion
 * factories.
 */
class AuthFragmentDirections private constructor() {
    /**
     * As a data class it compares equal to another instance holding the same four values.
     */
    private data class ActionAuthFragmentToVideoMonitoringFragment(
        val idCameras: IntArray?,
        val camera: CameraPushAction?,
        val currentId: Int = 0,
        val openFromPush: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_authFragment_to_videoMonitoringFragment

        /**
         * A new Bundle is built on every read, with keys matching the parameter names.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putIntArray("idCameras", this.idCameras)
                result.putInt("currentId", this.currentId)
                // The check is against the CameraPushAction type, not the value, so a null camera
                // is still stored under "camera". If the type implemented neither interface, every
                // read of arguments would throw.
                if (Parcelable::class.java.isAssignableFrom(CameraPushAction::class.java)) {
                    result.putParcelable("camera", this.camera as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CameraPushAction::class.java)) {
                    result.putSerializable("camera", this.camera as Serializable?)
                } else {
                    throw UnsupportedOperationException(CameraPushAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("openFromPush", this.openFromPush)
                return result
            }
    }

    companion object {
        fun actionAuthFragmentToMainFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_authFragment_to_mainFragment)

        fun actionAuthFragmentToLoginFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_authFragment_to_loginFragment)

        /**
         * Only idCameras and camera must be given and both may be null; currentId defaults to 0
         * and openFromPush to false.
         */
        fun actionAuthFragmentToVideoMonitoringFragment(
            idCameras: IntArray?,
            camera: CameraPushAction?,
            currentId: Int = 0,
            openFromPush: Boolean = false
        ): NavDirections = ActionAuthFragmentToVideoMonitoringFragment(idCameras, camera, currentId, openFromPush)
    }
}

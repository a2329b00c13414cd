/*
 * Builds the NavDirections for the two actions leading out of the monitoring screen: the camera
 * settings dialog and the web view. Each private data class pairs an action resource id with a
 * Bundle whose keys must match those the destination reads. The companion functions are the only
 * way to obtain these directions.
 */
package com.jalbemex.office.ui.fragments.video.monitoring

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

/**
 * The private constructor allows no instances, so all use goes through the companion functions.
 */
class VideoMonitoringFragmentDirections private constructor() {
    private data class ActionVideoMonitoringFragmentToCameraSettingDialog(
        val cameraId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_videoMonitoringFragment_to_cameraSettingDialog

        /**
         * This getter builds a new Bundle on each access rather than caching one.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("cameraId", this.cameraId)
                return result
            }
    }

    private data class ActionVideoMonitoringFragmentToWebViewFragment(
        val url: String,
        val isToolbarVisible: Boolean
    ) : NavDirections {
        /**
         * The destination reads "url" and "isToolbarVisible", so the keys written below must keep
         * these exact names.
         */
        override val actionId: Int = R.id.action_videoMonitoringFragment_to_webViewFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                result.putBoolean("isToolbarVisible", this.isToolbarVisible)
                return result
            }
    }

    companion object {
        fun actionVideoMonitoringFragmentToCameraSettingDialog(cameraId: Int):
                NavDirections {
            return ActionVideoMonitoringFragmentToCameraSettingDialog(cameraId)
        }

        fun actionVideoMonitoringFragmentToWebViewFragment(url: String, isToolbarVisible: Boolean):
                NavDirections {
            return ActionVideoMonitoringFragmentToWebViewFragment(url, isToolbarVisible)
        }
    }
}

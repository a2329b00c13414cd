/*
 * Supplies a NavDirections for the action_videoMonitoringFragment_to_cameraPlayerFragment action
 * id, carrying no arguments; the class cannot be instantiated.
 */
package com.jalbemex.office.ui.fragments.stopIfStart

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class StopInfoIfStartFragmentDirections private constructor() {
  companion object {
    fun actionVideoMonitoringFragmentToCameraPlayerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_videoMonitoringFragment_to_cameraPlayerFragment)
  }
}

/*
 * Supplies a NavDirections for the action_stopInfoFragment_to_reasonDialog action, which passes no
 * arguments to its target.
 */
package com.jalbemex.office.ui.fragments.stopInfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class StopInfoFragmentDirections private constructor() {
  companion object {
    fun actionStopInfoFragmentToReasonDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stopInfoFragment_to_reasonDialog)
  }
}

/*
 * Provides the argument-free navigation action from the PIN screen to the main screen; the class
 * itself cannot be instantiated.
 */
package com.jalbemex.office.ui.fragments.pin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class PinCodeFragmentDirections private constructor() {
  companion object {
    fun actionPinCodeFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pinCodeFragment_to_mainFragment)
  }
}

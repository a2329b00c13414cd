/*
 * Provides factory functions for the two navigation actions that leave the success screen, each an
 * ActionOnlyNavDirections holding an action id and no arguments.
 */
package com.jalbemex.office.ui.fragments.successful

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalbemex.office.R

/**
 * The private constructor leaves only the companion functions in use.
 */
class SuccessfulAddContractFragmentDirections private constructor() {
  companion object {
    fun actionSuccessfulAddContractFragmentToPinCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_successfulAddContractFragment_to_pinCodeFragment)

    fun actionSuccessfulAddContractFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_successfulAddContractFragment_to_mainFragment)
  }
}

/*
 * Builds the argument-free navigation action from the agreement screen to the main screen, through
 * a companion factory rather than an instance.
 */
package com.jalbemex.office.ui.fragments.main.agreement

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class UserAgreementFragmentDirections private constructor() {
  companion object {
    fun actionUserAgreementFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userAgreementFragment_to_mainFragment)
  }
}

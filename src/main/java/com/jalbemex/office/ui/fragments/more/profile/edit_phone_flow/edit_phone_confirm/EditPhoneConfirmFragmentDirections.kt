/*
 * Supplies the one navigation action from the code confirmation screen to the success screen; the
 * action carries no arguments.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone_confirm

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

/**
 * The private constructor means only the companion's factory functions are used.
 */
class EditPhoneConfirmFragmentDirections private constructor() {
  companion object {
    fun actionEditPhoneConfirmFragmentToEditPhoneSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editPhoneConfirmFragment_to_editPhoneSuccessFragment)
  }
}

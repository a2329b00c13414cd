/*
 * Supplies the single argument-free navigation action from the email confirmation screen to its
 * success screen; the private constructor leaves only the companion function to call.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email_confirm

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class EditEmailConfirmFragmentDirections private constructor() {
  companion object {
    public fun actionEditEmailConfirmFragmentToEditEmailSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editEmailConfirmFragment_to_editEmailSuccessFragment)
  }
}

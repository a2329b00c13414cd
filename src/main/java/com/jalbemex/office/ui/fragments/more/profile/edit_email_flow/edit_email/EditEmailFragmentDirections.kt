/*
 * Builds the navigation action from the edit screen to the confirmation screen, carrying the
 * entered email under the "email" bundle key.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class EditEmailFragmentDirections private constructor() {
  private data class ActionEditEmailFragmentToEditEmailConfirmFragment(
    val email: String
  ) : NavDirections {
    /**
     * A new Bundle is created on every read and holds only the email string.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("email", this.email)
      return result
    }

    override val actionId: Int =
        R.id.action_editEmailFragment_to_editEmailConfirmFragment
  }

  companion object {
    public fun actionEditEmailFragmentToEditEmailConfirmFragment(email: String): NavDirections =
        ActionEditEmailFragmentToEditEmailConfirmFragment(email)
  }
}

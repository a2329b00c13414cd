/*
 * Builds the navigation action from the change-password screen to the enter-password screen,
 * carrying the email in the action's Bundle under the key "email".
 */
package com.jalbemex.office.ui.fragments.change

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class ChangePasswordFragmentDirections private constructor() {
  private data class ActionChangePasswordFragmentToEnterPasswordFragment(
    public val email: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_changePasswordFragment_to_enterPasswordFragment

    /**
     * A fresh Bundle is built on every read, so edits to one returned bundle never reach later
     * reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        return result
      }
  }

  public companion object {
    public fun actionChangePasswordFragmentToEnterPasswordFragment(email: String): NavDirections =
        ActionChangePasswordFragmentToEnterPasswordFragment(email)
  }
}

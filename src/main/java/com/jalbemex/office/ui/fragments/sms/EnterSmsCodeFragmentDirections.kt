/*
 * Builds the navigation action from this screen to the success screen, carrying the login flag as
 * its single "isLogin" argument.
 */
package com.jalbemex.office.ui.fragments.sms

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class EnterSmsCodeFragmentDirections private constructor() {
  private data class ActionEnterSmsCodeFragmentToSuccessfulAddContractFragment(
    val isLogin: Boolean,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_enterSmsCodeFragment_to_successfulAddContractFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isLogin", this.isLogin)
        return result
      }
  }

  companion object {
    /**
     * The only way to get this action, since both the outer class's constructor and the action
     * class are private.
     */
    public fun
        actionEnterSmsCodeFragmentToSuccessfulAddContractFragment(isLogin: Boolean): NavDirections =
        ActionEnterSmsCodeFragmentToSuccessfulAddContractFragment(isLogin)
  }
}

/*
 * Builds the navigation requests for each route out of the login screen. Routes that take
 * arguments use private data classes that pack their values into a Bundle. Routes without
 * arguments use ActionOnlyNavDirections. The private constructor leaves the companion factories as
 * the only way in.
 */
package com.jalbemex.office.ui.fragments.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class LoginFragmentDirections private constructor() {
  /**
   * As a data class, two requests with equal emails compare equal.
   */
  private data class ActionLoginFragmentToEnterPasswordFragment(
    val email: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_enterPasswordFragment

    /**
     * A new Bundle is built on every read, so callers never share one.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        return result
      }
  }

  private data class ActionLoginFragmentToWebViewFragment(
    val url: String,
    val isToolbarVisible: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_webViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        // Put under its own key next to "url", so the destination receives both values separately.
        result.putBoolean("isToolbarVisible", this.isToolbarVisible)
        return result
      }
  }

  companion object {
    /**
     * Has no arguments, so only the action id is needed.
     */
    fun actionLoginFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_mainFragment)

    fun actionLoginFragmentToEnterPasswordFragment(email: String): NavDirections =
        ActionLoginFragmentToEnterPasswordFragment(email)

    fun actionLoginFragmentToSupportContactFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_supportContactFragment)

    fun actionLoginFragmentToWebViewFragment(url: String, isToolbarVisible: Boolean): NavDirections =
        ActionLoginFragmentToWebViewFragment(url, isToolbarVisible)
  }
}

/*
 * Builds NavDirections for the splash screen's two actions; the private constructor leaves the
 * companion factories as the only entry, returning a plain action for login and an
 * argument-carrying one for auth.
 */
package com.jalbemex.office.ui.fragments.splash

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalbemex.office.R

class SplashFragmentDirections private constructor() {
  private data class ActionSplashFragmentToAuthFragment(
    val isBiometricRegistered: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_splashFragment_to_authFragment

    /**
     * Builds a new Bundle on each read, storing the flag under "isBiometricRegistered".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isBiometricRegistered", this.isBiometricRegistered)
        return result
      }
  }

  companion object {
    fun actionSplashFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_loginFragment)

    fun
        actionSplashFragmentToAuthFragment(isBiometricRegistered: Boolean): NavDirections =
        ActionSplashFragmentToAuthFragment(isBiometricRegistered)
  }
}

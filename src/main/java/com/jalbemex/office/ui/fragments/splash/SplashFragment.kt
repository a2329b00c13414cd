/*
 * Shows the splash layout and, on each resume, gives SplashViewModel three callbacks; the view
 * model picks one, and that callback replaces the navigation start destination through the host
 * activity, passing the biometric flag to auth, or the dark-mode flag with isFromApp false to
 * onboarding.
 */
package com.jalbemex.office.ui.fragments.splash

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.jalbemex.office.R
import com.jalbemex.office.ui.activity.ActivityControl

import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : Fragment(R.layout.fragment_splash) {

    /**
     * Cast on first use, so the host activity must implement ActivityControl; requireActivity
     * throws if the fragment is detached at that moment.
     */
    private val activityControl by lazy {
        requireActivity() as ActivityControl
    }

    private val viewModel by viewModel<SplashViewModel>()

    /**
     * Пользователь должен перейти на [LoginFragment]
     */
    private fun goToLogin() {
        activityControl.setStartDestination(R.id.loginFragment)
    }

    /**
     * Пользователь должен перейти на [AuthFragment]
     */
    private fun goToAuth(isBiometricRegistered: Boolean) {
        val bundle = Bundle().apply {
            putBoolean("IS_AUTH_BIOMETRIC_REGISTERED", isBiometricRegistered)
        }
        activityControl.setStartDestination(R.id.authFragment, bundle)
    }

    /**
     * Пользователь должен перейти на [OnBoardingFragment]
     */
    private fun goToOnBoarding(isDarkMode: Boolean) {
        val bundle = Bundle().apply {
            putBoolean("isFromApp", false)
            putBoolean("isDarkMode", isDarkMode)
        }
        activityControl.setStartDestination(R.id.onBoardingFragment, bundle)
    }

    override fun onResume() {
        // Runs on every resume, so returning to this screen starts a new check and a new
        // navigation.
        viewModel.initState(
            goToLogin = { goToLogin() },
            goToAuth = { goToAuth(it) },
            goToOnBoarding = { goToOnBoarding(it) }
        )
        super.onResume()
    }
}

/*
 * Supplies the argument-free navigation action from onboarding to login, which
 * OnBoardingFragment's resume button uses when not opened from the app.
 */
package com.jalbemex.office.ui.fragments.onBoarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class OnBoardingFragmentDirections private constructor() {
    companion object {
        fun actionOnBoardingFragmentToLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_onBoardingFragment_to_loginFragment)
    }
}

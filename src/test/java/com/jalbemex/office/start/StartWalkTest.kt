package com.jalbemex.office.start

import com.jalbemex.office.R
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The start as a phone runs it, against the backend stand-in: splash, onboarding on the first visit, login. Each
 * screen reached is left as a PNG under target/screenshots/.
 */
class StartWalkTest : StartHarness() {

    @Test
    fun startsFromSplashToLogin() {
        launch()
        waitForScreen(R.id.splashFragment)
        screenshot("1-splash")
        waitForScreen(R.id.onBoardingFragment)
        screenshot("2-onboarding")
        click(R.id.resumeButton)
        waitForScreen(R.id.loginFragment)
        assertTrue(screenshot("3-login").length() > 0)
    }
}

package com.jalbemex.office.start

import androidx.navigation.findNavController
import com.jalbemex.office.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A8: unlock with the PIN after a restart, then log out from the lock screen. Each test class runs in a JVM of its own (see pom.xml), as each start of the app is a new process. */
class UnlockWithPinTest : StartHarness() {

    @Test
    fun a8_unlockWithPin() {
        createPin()
        launch()
        waitForScreen(R.id.authFragment)
        pin("9999")
        settle()
        assertEquals("authFragment", screenName())
        pin("1234")
        waitForScreen(R.id.mainFragment)
        // The lock screen's log out leaves only the login screen, so Back cannot bring the lock screen again.
        launch()
        waitForScreen(R.id.authFragment)
        click(R.id.logoutButton)
        waitForScreen(R.id.loginFragment)
        assertNull(activity.findNavController(R.id.fragmentContainerView).previousBackStackEntry)
    }
}

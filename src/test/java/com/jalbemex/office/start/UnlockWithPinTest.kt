package com.jalbemex.office.start

import com.jalbemex.office.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** A8: unlock with the PIN after a restart. Each test class runs in a JVM of its own (see pom.xml), as each start of the app is a new process. */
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
    }
}

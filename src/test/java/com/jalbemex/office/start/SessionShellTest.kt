package com.jalbemex.office.start

import android.view.View
import com.jalbemex.office.R
import org.junit.Test

/** A9: the session shell: the offline overlay, and a 401 that returns to login. Each test class runs in a JVM of its own (see pom.xml), as each start of the app is a new process. */
class SessionShellTest : StartHarness() {

    @Test
    fun a9_offlineOverlayAndUnauthorized() {
        launch()
        online(false)
        waitFor("the offline overlay") { activity.findViewById<View>(R.id.outOfInternetContainer)!!.isShown }
        online(true)
        waitFor("the overlay to go") { !activity.findViewById<View>(R.id.outOfInternetContainer)!!.isShown }
        createPin()
        launch()
        waitForScreen(R.id.authFragment)
        // The server has ended the session: the call after the PIN answers 401 and the app returns to login.
        backend.tokens.clear()
        pin("1234")
        waitForScreen(R.id.loginFragment)
        waitFor("the token to be removed") { stored("TOKEN") == null }
    }
}

/*
 * Drives each auth job through real screens with the harness helpers. It launches the app or goes
 * to login with startToLogin, types into and clicks views by id, and waits with waitFor and
 * waitForScreen. It then checks both the screen and the backend object's accounts, tokens and mail
 * tokens, plus values the app stored under "TOKEN" and "KEY". The first test relies on a first
 * launch showing onboarding, and later launches in the same test do not.
 */
package com.jalbemex.office.start

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.google.android.material.textfield.TextInputLayout
import com.jalbemex.office.App
import com.jalbemex.office.R
import com.jalbemex.office.data.storage.DataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The auth jobs A1 to A9, each driven through the screens' views against the backend stand-in. */
class AuthJobsTest : StartHarness() {

    /**
     * Resolves through the harness context, so expected texts match the localized strings the
     * screens show.
     */
    private fun string(id: Int) = context.getString(id)

    @Test
    fun a1_onboardingOnFirstVisitOnly() {
        launch()
        waitForScreen(R.id.onBoardingFragment)
        // Jumps straight to the third page, index 2, without smooth scrolling, so no animation has
        // to run first.
        view<ViewPager2>(R.id.onBoardingViewPager).setCurrentItem(2, false)
        waitFor("last slide") { view<Button>(R.id.resumeButton).text == string(R.string.start) }
        click(R.id.resumeButton)
        waitForScreen(R.id.loginFragment)
        // The next start is no first visit: the splash leads straight to login.
        launch()
        // A second launch within the same test, after the onboarding was finished once.
        waitForScreen(R.id.splashFragment)
        // Waits only for the splash to go; the assertion then checks the screen that replaced it
        // was login, not onboarding.
        waitFor("leaving the splash") { screenName() != "splashFragment" }
        assertEquals("loginFragment", screenName())
    }

    @Test
    fun a2_signInWithEmailAndPassword() {
        startToLogin()
        // A text without "@" is rejected on the login screen, which shows the e-mail error and
        // stays put.
        type(R.id.emailInputText, "user.company.example")
        click(R.id.nextButton)
        assertEquals(string(R.string.login_not_valid_email), view<TextInputLayout>(R.id.emailInputLayout).error)
        assertEquals("loginFragment", screenName())
        signIn(password = "wrong-password")
        waitFor("the password error") {
            view<TextInputLayout>(R.id.passwordInputLayout).error == string(R.string.password_is_not_correct)
        }
        type(R.id.passwordInputText, Backend.USER_PASSWORD)
        click(R.id.enterButton)
        waitForScreen(R.id.pinCodeFragment)
        // single() also fails if more than one token was issued; the stored token must be the one
        // the backend handed out.
        assertEquals(backend.tokens.keys.single(), stored("TOKEN"))
    }

    @Test
    fun a3_registerAnUnknownEmail() {
        startToLogin()
        type(R.id.emailInputText, "new@company.example")
        click(R.id.nextButton)
        waitFor("the offer to register") { dialog() != null }
        // Checked before confirming, so the account is shown to be created by the confirmation,
        // not by the e-mail check.
        assertFalse(backend.accounts.containsKey("new@company.example"))
        confirmDialog()
        waitForScreen(R.id.enterPasswordFragment)
        assertTrue(backend.accounts.containsKey("new@company.example"))
        assertNotNull(backend.lastMailToken("new@company.example"))
    }

    @Test
    fun a4_forgotPasswordSendsTheMail() {
        startToLogin()
        type(R.id.emailInputText, Backend.USER_EMAIL)
        click(R.id.nextButton)
        waitForScreen(R.id.enterPasswordFragment)
        // With only these four characters typed, enter stays disabled, so the forgotten-password
        // link is the way on.
        type(R.id.passwordInputText, "1234")
        assertFalse(view<View>(R.id.enterButton).isEnabled)
        click(R.id.forgetPasswordText)
        waitFor("the mail message") { dialog() != null }
        assertEquals("Password reset e-mail has been sent.", dialogText())
        assertNotNull(backend.lastMailToken(Backend.USER_EMAIL))
    }

    @Test
    fun a5_newPasswordFromTheMailLink() {
        startToLogin()
        type(R.id.emailInputText, Backend.USER_EMAIL)
        click(R.id.nextButton)
        waitForScreen(R.id.enterPasswordFragment)
        click(R.id.forgetPasswordText)
        waitFor("the mail message") { dialog() != null }
        confirmDialog()
        // The mail token exists only after the reset mail was requested, and it is what the link
        // must carry.
        val token = backend.lastMailToken(Backend.USER_EMAIL)!!
        // newIntent hands the view link to the running activity, as tapping the mail's link would,
        // with the token at the end of its path.
        newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://lk2.service.example/password/reset/confirm/$token")))
        waitForScreen(R.id.changePasswordFragment)
        type(R.id.passwordInputText, "new-secret-1")
        type(R.id.passwordRepeatInputText, "new-secret-2")
        click(R.id.saveButton)
        // A mismatched repeat puts the error on the repeat field, and the test then corrects only
        // that field.
        assertEquals(string(R.string.change_password_does_not_match), view<TextInputLayout>(R.id.passwordRepeatInputLayout).error)
        type(R.id.passwordRepeatInputText, "new-secret-1")
        click(R.id.saveButton)
        waitFor("the success view") { view<View>(R.id.successView).visibility == View.VISIBLE }
        // The backend account now holds the new password, which the sign-in below then uses.
        assertEquals("new-secret-1", backend.accounts[Backend.USER_EMAIL]!!.password)
        click(R.id.closeButton)
        waitForScreen(R.id.enterPasswordFragment)
        type(R.id.passwordInputText, "new-secret-1")
        click(R.id.enterButton)
        waitForScreen(R.id.pinCodeFragment)
    }

    @Test
    fun a6_demoMode() {
        startToLogin()
        click(R.id.demoButton)
        waitForScreen(R.id.mainFragment)
        assertTrue(App.IS_DEMO)
        // Exactly one token was issued, and it maps to one of the demo accounts.
        assertTrue(backend.tokens.values.single() in Backend.DEMO_ACCOUNTS)
    }

    @Test
    fun a7_createPin() {
        startToLogin()
        signIn()
        waitForScreen(R.id.pinCodeFragment)
        pin("1234")
        // A second PIN that differs from the first shows the mismatch message, and no key has been
        // stored yet.
        pin("4321")
        waitFor("the mismatch message") {
            view<TextView>(R.id.pinInfo).text == string(R.string.pin_code_pins_do_not_match)
        }
        assertNull(stored("KEY"))
        pin("1234")
        pin("1234")
        // Declines the fingerprint offer, so the flow goes on to Main.
        noFingerprint()
        waitForScreen(R.id.mainFragment)
        // orEmpty turns a missing key into "", so a key that was never stored fails as an empty
        // one does.
        assertNotEquals("", stored("KEY").orEmpty())
    }
}

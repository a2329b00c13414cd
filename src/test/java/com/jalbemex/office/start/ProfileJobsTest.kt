/*
 * Shares the navigation steps of the profile, More and contract tests in MoreHarness, and in
 * ProfileJobsTest runs each profile job from sign-in onwards, checking both the screens and the
 * backend object's state. The helpers chain: toMore creates the PIN and opens More, toProfile goes
 * on to the profile, tapRow waits until a RecyclerView has bound a holder for a position before
 * clicking inside it, and rows reads one text from every adapter item. dialogView takes the last
 * DialogFragment in the navigation host's child fragment manager. backStack turns the
 * NavController's back stack into destination resource names. Some tests read app state straight
 * from Koin's global context, such as the profile repository and the DataStore.
 */
package com.jalbemex.office.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.jalbemex.office.R
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.views.TitledField
import com.jalbemex.office.utils.errors.ErrorState
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

/** Steps the More, profile and contract jobs share: the More tab, the profile, rows of lists and the dialogs on screen. */
abstract class MoreHarness : StartHarness() {

    /**
     * Runs every task queued on the main looper, so effects of a click are applied before the next
     * step.
     */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The non-null assertion makes a missing view fail the test at once rather than later.
     */
    protected fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!

    /** Signs in, creates the PIN and opens the More tab. */
    protected fun toMore() {
        createPin()
        openMore()
        // The e-mail appears only after the account has loaded, which marks the More tab as ready.
        waitFor("the user's e-mail") { view<TextView>(R.id.emailView).text == Backend.USER_EMAIL }
    }

    protected fun openMore() {
        activity.findViewById<View>(R.id.moreFragment)!!.performClick()
        // Unlike the payment tests' tab helper, this does not idle the looper itself and relies on
        // waitForScreen's polling.
        waitForScreen(R.id.moreFragment)
    }

    protected fun toProfile() {
        toMore()
        click(R.id.profileCard)
        waitForScreen(R.id.profileFragment)
        // A non-empty name shows the profile request has answered.
        waitFor("the user") { view<TextView>(R.id.nameView).text.isNotEmpty() }
    }

    /** The view of the dialog destination (or sheet) shown last. */
    protected fun dialogView(): View = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
        .childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()

    /** Waits for row [index] of the list [listId] under [root], and taps its view [id]. */
    protected fun tapRow(root: () -> View, listId: Int, index: Int, id: Int) {
        // findViewHolderForAdapterPosition stays null until the list has bound and laid out that
        // position, so the wait covers lists that load late.
        waitFor("row $index") { root().child<RecyclerView>(listId).findViewHolderForAdapterPosition(index) != null }
        // root() is called again rather than reused, since the screen or dialog view may have been
        // recreated while waiting.
        root().child<RecyclerView>(listId).findViewHolderForAdapterPosition(index)!!.itemView.child<View>(id).performClick()
        idle()
    }

    protected fun rows(root: View, listId: Int, textId: Int): List<String> {
        val list = root.child<RecyclerView>(listId)
        // Every adapter item must already be bound, or the non-null assertion throws, so this
        // suits lists whose items all fit on screen.
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.child<TextView>(textId).text.toString()
        }
    }

    /**
     * The NavController's back stack begins with the graph entry itself, which is filtered out;
     * after a logout, for example, the result is just loginFragment.
     */
    protected fun backStack(): List<String> = activity.findNavController(R.id.fragmentContainerView).currentBackStack.value
        .map { it.destination }.filter { it.id != R.id.nav_graph }.map { context.resources.getResourceEntryName(it.id) }
}

/** The profile and More jobs F1 to F13, each from the start: sign-in, PIN, the More tab, then the user's taps. */
class ProfileJobsTest : MoreHarness() {

    /**
     * A getter rather than a stored value, so each read sees the backend's current copy of account
     * 1 after an edit.
     */
    private val user get() = backend.accounts.values.first { it.pk == 1 }

    @Test
    fun f1_moreMenuAndRateTheApp() {
        toMore()
        // Each menu entry must have text and be visible, not merely exist in the layout.
        listOf(R.id.moreDiscountView, R.id.moreBuyView, R.id.addObjectView, R.id.moreAddVideoView, R.id.documentsView, R.id.reviewView)
            .forEach { assertTrue(view<TextView>(it).text.isNotEmpty() && view<TextView>(it).isShown) }
        click(R.id.reviewView)
        // The rate tap starts an activity whose data is the store page for the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=com.jalbemex.office",
            shadowOf(activity).nextStartedActivity.dataString)
        // The way to Profile: the card with the user's picture and e-mail, seen and tapped.
        val card = view<View>(R.id.profileCard)
        // Shown with a non-zero size, so the card is actually reachable to tap.
        assertTrue(card.isShown && card.width > 0 && card.height > 0)
        click(R.id.profileCard)
        waitForScreen(R.id.profileFragment)
    }

    @Test
    fun f2_profileShowsTheUserAndEachRowItsLabel() {
        toProfile()
        screenshot("profile")
        assertEquals("Test Customer", view<TextView>(R.id.nameView).text)
        assertEquals("+7 (700) 000-00-01", view<TitledField>(R.id.phoneField).text)
        assertEquals(Backend.USER_EMAIL, view<TitledField>(R.id.emailField).text)
        // The second child of each titled field is what the edit tests below tap, so it must be
        // visible.
        listOf(R.id.emailField, R.id.phoneField).forEach { assertTrue(view<ViewGroup>(it).getChildAt(1).isShown) }
        listOf(R.id.profileSecurityView, R.id.profilePushView, R.id.profileCardView, R.id.profileLogoutView, R.id.profileLocalTimeView)
            .forEach { assertTrue(view<TextView>(it).text.isNotEmpty() && view<TextView>(it).isShown) }
        assertTrue(view<View>(R.id.localTimeLayout).height > 0)
        // The avatar: a photo chosen from the gallery is kept on the phone for this user.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        click(R.id.avatarView)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        idle()
        val photo = File(context.cacheDir, "me.png")
        // A real 4 by 4 PNG is written, so the returned URI points at a file that decodes as an
        // image.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result is delivered to the intent the app just started, as if the picker had
        // returned the file.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(photo)))
        waitFor("the avatar kept") {
            // runBlocking calls the repository's suspend function; the wait ends once a photo is
            // stored under the user's e-mail.
            runBlocking { GlobalContext.get().get<MoreRepository>().getPhotoProfileFromDataBase(Backend.USER_EMAIL) }.isNotEmpty()
        }
    }

    @Test
    fun f3_editEmail() {
        toProfile()
        // Tapping the field's second child opens the e-mail editor.
        view<ViewGroup>(R.id.emailField).getChildAt(1).performClick()
        waitForScreen(R.id.editEmailFragment)
        type(R.id.emailInputView, "new@company.example")
        click(R.id.applyButton)
        waitForScreen(R.id.editEmailConfirmFragment)
        type(R.id.passInputView, Backend.USER_PASSWORD)
        click(R.id.applyButton)
        waitForScreen(R.id.editEmailSuccessFragment)
        // The backend now holds the new address for account 1.
        assertEquals("new@company.example", user.email)
        click(R.id.closeButton)
        waitForScreen(R.id.profileFragment)
        waitFor("the new e-mail") { view<TitledField>(R.id.emailField).text == "new@company.example" }
    }

    @Test
    fun f4_editPhoneWithTheSmsCode() {
        toProfile()
        view<ViewGroup>(R.id.phoneField).getChildAt(1).performClick()
        waitForScreen(R.id.editPhoneFragment)
        type(R.id.phoneInputView, "+7 (916) 123-45-67")
        click(R.id.nextButton)
        waitForScreen(R.id.editPhoneConfirmFragment)
        // The code is the last one the backend sent; the assertion fails if no SMS was issued.
        type(R.id.codeInputView, backend.lastSmsCode()!!)
        // No button is tapped here: entering the full code is expected to submit it and move on.
        waitForScreen(R.id.editPhoneSuccessFragment)
        // The backend keeps the number as bare digits, without the country prefix or formatting.
        assertEquals("9161234567", user.phone)
        click(R.id.closeButton)
        waitForScreen(R.id.profileFragment)
        waitFor("the new phone") { view<TitledField>(R.id.phoneField).text == "+7 (916) 123-45-67" }
    }

    @Test
    fun f5_changePassword() {
        toProfile()
        click(R.id.profileSecurityView)
        waitForScreen(R.id.personSecurity)
        click(R.id.changePasswordLayout)
        waitForScreen(R.id.profileChangePasswordFragment)
        // The success view starts hidden and only appears after a save.
        assertFalse(view<View>(R.id.changePasswordView).isShown)
        type(R.id.oldPasswordInputText, Backend.USER_PASSWORD)
        type(R.id.passwordInputText, "new-secret-1")
        type(R.id.passwordRepeatInputText, "new-secret-1")
        click(R.id.saveButton)
        waitFor("the success view") { view<View>(R.id.changePasswordView).isShown }
        assertEquals("new-secret-1", user.password)
        click(R.id.closeButton)
        waitForScreen(R.id.personSecurity)
    }

    @Test
    fun f6_biometricLoginOnAndOff() {
        toProfile()
        click(R.id.profileSecurityView)
        waitForScreen(R.id.personSecurity)
        click(R.id.profileBiometricLayout)
        waitFor("the PIN dialog") { dialogView().child<View>(R.id.pinKeyboardView).isShown }
        "1234".forEach { digit ->
            dialogView().child<View>(listOf(R.id.keyboardZero, R.id.keyboardOne, R.id.keyboardTwo, R.id.keyboardThree,
                R.id.keyboardFour)[digit - '0']).performClick()
            idle()
        }
        // The fingerprint prompt only appears after the PIN is accepted.
        waitFor("the fingerprint prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor("the switch on") { view<CompoundButton>(R.id.biometricSwitch).isChecked }
        // The switch can show as on before the flag is written, so the stored flag is waited for
        // separately.
        waitFor("the fingerprint kept") { registered() }
        click(R.id.profileBiometricLayout)
        // The switch turns off at once on the tap, while the stored flag is cleared afterwards.
        assertFalse(view<CompoundButton>(R.id.biometricSwitch).isChecked)
        waitFor("the fingerprint removed") { !registered() }
    }

    private fun registered() = runBlocking {
        // Reads the app's DataStore through Koin; the key name must match the one the app writes.
        GlobalContext.get().get<DataStore>().getResult(booleanPreferencesKey("IS_BIOMETRIC_REGISTERED")) == true
    }

    @Test
    fun f7_logOutOfAllDevices() {
        toProfile()
        click(R.id.profileSecurityView)
        waitForScreen(R.id.personSecurity)
        click(R.id.securityCloseSessionView)
        waitFor("the question") { dialog() != null }
        // confirmDialog accepts the question, which ends every session.
        confirmDialog()
        waitForScreen(R.id.loginFragment)
        // An empty token set means every session was revoked, not just this device's.
        assertTrue(backend.tokens.isEmpty())
    }

    @Test
    fun f8_logOut() {
        toProfile()
        settle(1000) // the profile's reload has answered
        click(R.id.profileLogoutView)
        waitForScreen(R.id.loginFragment)
        settle(1000)
        // Only the login screen is left, so Back cannot return into the signed-in screens.
        assertEquals(listOf("loginFragment"), backStack())
        assertTrue(backend.tokens.isEmpty())
        // The phone no longer gets the account's pushes.
        assertEquals(false, backend.devices.single { it["registration_id"] == PUSH_TOKEN }["active"])
    }

    @Test
    fun f8_logOutWhileAnotherCallFindsTheTokenEnded() {
        toProfile()
        view<View>(R.id.profileLogoutView).performClick()
        // Polls the request log until the logout call has reached the backend, then gives it half
        // a second more.
        while (backend.log.none { it.contains("/logout/") }) Thread.sleep(20)
        Thread.sleep(500)
        // Another call of the app (the profile's reload) found the token ended: its 401 comes before the logout's result shows.
        ApiExceptionHandler.handle(ErrorState.UnauthorizedError(401, "Invalid token."))
        waitForScreen(R.id.loginFragment)
        settle(1000)
        // The unauthorized error and the logout's own result must still leave a single login
        // screen on the stack.
        assertEquals(listOf("loginFragment"), backStack())
        assertTrue(backend.tokens.isEmpty())
    }

    @Test
    fun f9_pushNotificationDevices() {
        // The inactive device is seeded before sign-in so the push list loads it as its first row.
        backend.devices += mutableMapOf<String, Any?>("id" to 1, "name" to "Phone", "type" to "android", "device_id" to "d1",
            "registration_id" to "r1", "active" to false, "date_created" to "2026-01-01T00:00:00+00:00")
        toProfile()
        click(R.id.profilePushView)
        waitForScreen(R.id.pushFragment)
        // Tapping the row's layout toggles that device's push switch.
        tapRow({ screen().requireView() }, R.id.pushList, 0, R.id.pushLayout)
        waitFor("the switch on") {
            view<RecyclerView>(R.id.pushList).findViewHolderForAdapterPosition(0)!!.itemView.child<CompoundButton>(R.id.pushSwitch).isChecked
        }
        // The backend's copy of the device is now active.
        assertEquals(true, backend.devices.single { it["device_id"] == "d1" }["active"])
    }

    @Test
    fun f10_localTimeZone() {
        toProfile()
        click(R.id.localTimeLayout)
        // The dialog's list loads after it opens, so at least one zone must be bound before the
        // rows are read.
        waitFor("the time zones") { dialogView().child<RecyclerView>(R.id.localTimeList).adapter!!.itemCount > 0 }
        val zones = rows(dialogView(), R.id.localTimeList, R.id.textView)
        // The Kaliningrad label must be among the rows; its position is found by the localized
        // string.
        tapRow(::dialogView, R.id.localTimeList, zones.indexOf(context.getString(R.string.local_time_kaliningrad)), R.id.mainLayout)
        // The chosen zone's id is written to storage, which is checked here rather than the
        // screen.
        waitFor("the zone saved") { stored("TIME_ZONE_ID") == "Europe/Kaliningrad" }
        settle(500)
        // After picking a zone, the dialog closes back to the profile.
        assertEquals("profileFragment", screenName())
    }

    @Test
    fun f11_discounts() {
        toMore()
        click(R.id.moreDiscountView)
        waitForScreen(R.id.discountFragment)
        tapRow({ screen().requireView() }, R.id.discountList, 0, R.id.cardLayout)
        waitForScreen(R.id.discountInfoFragment)
        // The first discount's title carries through to its info screen.
        assertEquals("Spring discount", view<TextView>(R.id.titleDiscountView).text.toString())
    }

    @Test
    fun f12_orderEquipmentForAFacility() {
        startToLogin()
        signIn()
        waitForScreen(R.id.pinCodeFragment)
        pin("1234")
        pin("1234")
        // A slow server: the user opens the order before the main screen's facilities have come, so both load at once.
        synchronized(backend) {
            noFingerprint()
            waitForScreen(R.id.mainFragment)
            openMore()
            click(R.id.moreBuyView)
            waitForScreen(R.id.objectChoiceFragment)
        }
        // Two answered /object/ requests are expected: the main screen's and the order screen's.
        waitFor("the facilities") { backend.log.count { it.contains("/object/ 200") } >= 2 }
        settle(500)
        // The contract is chosen first, and the facility picker then lists that contract's
        // facilities.
        click(R.id.contractInputText)
        tapRow(::dialogView, R.id.objectList, 0, R.id.mainLayout)
        click(R.id.facilityInputText)
        waitFor("the facility picker") { dialogView().child<RecyclerView>(R.id.objectList).adapter!!.itemCount > 0 }
        // The seed contract has two facilities, listed in this order.
        assertEquals(listOf("Home", "Shop"), rows(dialogView(), R.id.objectList, R.id.textView))
        tapRow(::dialogView, R.id.objectList, 0, R.id.mainLayout)
        click(R.id.nextButton)
        waitForScreen(R.id.orderFragment)
        // A lambda, so each call finds the first ViewPager page's holder afresh in case it was
        // rebound.
        val page = { (view<ViewGroup>(R.id.viewPager).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView }
        waitFor("the wired devices") { page().child<RecyclerView>(R.id.list).adapter!!.itemCount > 0 }
        assertEquals(listOf("Door sensor"), rows(page(), R.id.list, R.id.titleView))
        // Adds the only wired device to the order.
        tapRow(page, R.id.list, 0, R.id.addButton)
        click(R.id.doOrderButton)
        waitFor("the order sent") { backend.sentSupportMessages.isNotEmpty() }
        // The order goes out as a single support message, expected to carry rid 1001.
        assertEquals("1001", backend.sentSupportMessages.single()["rid"])
        assertTrue(backend.sentSupportMessages.single()["body"].toString().contains("Door sensor"))
    }

    @Test
    fun f13_connectANewFacility() {
        toMore()
        click(R.id.addObjectView)
        waitForScreen(R.id.connectFacilityFragment)
        // The town is filled in once the screen has loaded its data.
        waitFor("the town") { view<TextView>(R.id.townInputText).text.isNotEmpty() }
        tapRow({ screen().requireView() }, R.id.connectionsList, 0, R.id.connectFacilityLayout)
        waitForScreen(R.id.equipmentFragment)
        tapRow({ screen().requireView() }, R.id.equipmentList, 0, R.id.addButton)
        waitFor("the order dialog") { dialogView().child<View>(R.id.sendButton).isShown }
        // The text is set straight on the view instead of typed, and the send button is expected
        // to enable right after.
        dialogView().child<TextView>(R.id.phoneInputText).text = "+7 (916) 123-45-67"
        assertTrue(dialogView().child<View>(R.id.sendButton).isEnabled)
        dialogView().child<View>(R.id.sendButton).performClick()
        waitFor("the request sent") { backend.sentSupportMessages.isNotEmpty() }
        // The success dialog is matched by class simple name among the host's child fragments.
        waitFor("the success dialog") { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
            .childFragmentManager.fragments.any { it.javaClass.simpleName == "SuccessDialog" } }
    }
}

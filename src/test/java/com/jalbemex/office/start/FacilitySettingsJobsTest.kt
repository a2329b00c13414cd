/*
 * Runs the facility jobs, starting each one from a freshly created PIN. These are the trusted
 * contact edit and then the settings reached from Main's gear, each acted out through the UI and
 * then checked against facility 1001 in the backend. Before each test, two stored preferences are
 * deleted so that no saved values carry over into it. The helpers find list rows by any text
 * beneath them, scrolling a RecyclerView until the row is laid out, and reach the bottom sheet
 * through the nav host's child fragment manager. Taps are followed by idling the main looper so
 * the work they start runs before the next check.
 */
package com.jalbemex.office.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.jalbemex.office.R
import com.jalbemex.office.data.storage.DataStore
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The facility jobs B11 to B20: the trusted contacts from Main's widget, then the settings (the gear on Main). */
class FacilitySettingsJobsTest : StartHarness() {

    /**
     * getValue throws if the backend has no facility 1001, which fails the test at its first use.
     */
    private val home get() = backend.facilities.getValue(1001)

    @Before
    fun newInstall() = runBlocking {
        // runBlocking completes both deletions before the test body starts.
        val store = GlobalContext.get().get<DataStore>()
        listOf("SECURITY_CONTROL", "1001_WIDGETS").forEach { store.deleteResult(stringPreferencesKey(it)) }
    }

    private fun string(id: Int) = context.getString(id)

    /**
     * Collects, depth first, the text of every TextView under the view, including hidden ones.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown row of the list [listId] (in [root]) that holds the text [text]. */
    private fun row(listId: Int, text: String, root: View = screen().requireView()): View? =
        root.findViewById<RecyclerView>(listId)!!.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
        }

    /** Taps [clickId] (or the row itself) in the row of [listId] that shows [text], scrolling the list down to it as a
     *  user does when it lies below the screen's edge (a list lays out only the rows on screen). */
    private fun tapRow(listId: Int, text: String, clickId: Int? = null, root: () -> View = { screen().requireView() }) {
        waitFor("a row \"$text\"") {
            // Each failed check scrolls the list down by half its height and then reports false.
            // waitFor therefore keeps scrolling until the row is laid out or it gives up. A row
            // above the visible part is never reached.
            row(listId, text, root()) != null || root().findViewById<RecyclerView>(listId)!!.let { it.scrollBy(0, it.height / 2); false }
        }
        // With no clickId the row itself is clicked; a missing child id fails through the double
        // bang.
        row(listId, text, root())!!.let { if (clickId == null) it else it.findViewById<View>(clickId)!! }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The bottom sheet on screen (a dialog destination of the nav graph). */
    private fun sheet(): View = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
        .childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openSettings() {
        createPin()
        // Waiting for the commands widget makes sure Main has shown the facility's widgets before
        // the gear is tapped.
        waitFor("the facility") { row(R.id.controlsList, string(R.string.main_commands)) != null }
        click(R.id.settingsButton)
        waitForScreen(R.id.settingsFragment)
    }

    @Test
    fun b11_editATrustedContact() {
        createPin()
        tapRow(R.id.controlsList, string(R.string.main_trusted_person))
        waitForScreen(R.id.trustPersonFragment)
        tapRow(R.id.listPersons, "First Contact", R.id.moreView)
        // The actions list: the first is "edit".
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 0, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        waitForScreen(R.id.actionWithPersonFragment)
        type(R.id.nameInputText, "Night Guard")
        click(R.id.saveButton)
        waitForScreen(R.id.trustPersonFragment)
        waitFor("the new name in the list") { row(R.id.listPersons, "Night Guard") != null }
        // single() also checks that the edit replaced the contact rather than adding a second one.
        assertEquals("Night Guard", home.contacts.single().name)
    }

    @Test
    fun b12_addAPass() {
        openSettings()
        click(R.id.objectAccessView)
        waitForScreen(R.id.objectAccessFragment)
        waitFor("the add button") { view<View>(R.id.addPersonButton).isShown }
        click(R.id.addPersonButton)
        waitFor("the pass sheet") { sheet().isShown }
        sheet().findViewById<EditText>(R.id.emailInputText)!!.setText("guest@company.example")
        sheet().findViewById<View>(R.id.addPersonButton)!!.performClick()
        // The list reloads from the stand-in after the pass is added.
        waitFor("the new pass in the list") { row(R.id.personsAccessList, "guest@company.example") != null }
        // The backend record is checked as well, so a pass that shows in the list but was not
        // saved still fails the test.
        assertTrue(home.passes.values.any { it.email == "guest@company.example" })
    }

    @Test
    fun b13_darkThemeIsKept() {
        openSettings()
        click(R.id.themeModeSwitch)
        // The pause lets the work started by the switch finish before settings is left. Reopening
        // settings then shows whether the value was kept.
        settle(500)
        back()
        waitForScreen(R.id.mainFragment)
        click(R.id.settingsButton)
        waitForScreen(R.id.settingsFragment)
        assertTrue(view<CompoundButton>(R.id.themeModeSwitch).isChecked)
    }

    @Test
    fun b14_renameTheFacility() {
        openSettings()
        click(R.id.facilityNameView)
        waitForScreen(R.id.changeFacilityNameFragment)
        // Waiting for the current name means the typed name is entered after the loaded one has
        // arrived.
        waitFor("the current name") { view<EditText>(R.id.inputText).text.toString() == "Home" }
        type(R.id.inputText, "Country House")
        click(R.id.saveButton)
        waitForScreen(R.id.settingsFragment)
        assertEquals("Country House", home.name)
    }

    @Test
    fun b15_changeTheDoorPhoneCode() {
        openSettings()
        click(R.id.doorPhoneView)
        waitForScreen(R.id.changeFacilityDoorPhoneFragment)
        waitFor("the current code") { view<EditText>(R.id.inputText).text.toString() == "12" }
        type(R.id.inputText, "345")
        click(R.id.saveButton)
        waitForScreen(R.id.settingsFragment)
        assertEquals("345", home.doorCode)
    }

    @Test
    fun b16_generateANewUserCode() {
        openSettings()
        click(R.id.codeAccessView)
        waitForScreen(R.id.changeCodeFragment)
        type(R.id.userNumberInputText, "1")
        click(R.id.changeButton)
        // Any four digits pass, because the new code comes from the backend.
        waitFor("the new code") { view<EditText>(R.id.newCodeInputText).text.matches(Regex("\\d{4}")) }
    }

    @Test
    fun b17_chooseSwipeControls() {
        openSettings()
        click(R.id.interfaceView)
        waitForScreen(R.id.securityInterfaceFragment)
        // The user swipes the carousel to the second style; the nearest input here is scrolling it there.
        view<RecyclerView>(R.id.interfaceList).scrollToPosition(1)
        // Waiting on the shown name confirms the carousel has landed on the second style before it
        // is chosen.
        waitFor("the swipe style") { view<TextView>(R.id.interfaceNameView).text == string(R.string.security_view_swipes) }
        click(R.id.chooseView)
        waitForScreen(R.id.settingsFragment)
        back()
        waitForScreen(R.id.mainFragment)
        waitFor("the swipe switch on Main") { view<View>(R.id.switchSecurity).isShown }
    }

    @Test
    fun b18_hideAWidget() {
        openSettings()
        click(R.id.buttonsOnMainView)
        waitForScreen(R.id.buttonsOnMainFragment)
        tapRow(R.id.activeWidgetListView, string(R.string.main_commands), R.id.deleteWidgetView)
        // The row has to reach the hidden list before the screen is left, so the change is in
        // place when Main reloads.
        waitFor("the widget among the hidden") { row(R.id.disableWidgetListView, string(R.string.main_commands)) != null }
        back()
        waitForScreen(R.id.settingsFragment)
        back()
        waitForScreen(R.id.mainFragment)
        // Waiting for another widget shows that Main's list is drawn. After settle, a missing
        // commands row therefore means the widget is hidden rather than not yet loaded.
        waitFor("Main's widgets") { row(R.id.controlsList, string(R.string.main_trusted_person)) != null }
        settle()
        assertNull(row(R.id.controlsList, string(R.string.main_commands)))
    }

    @Test
    fun b19_scheduleAndEditAFreeze() {
        openSettings()
        click(R.id.stopControlView)
        waitForScreen(R.id.stopControlFragment)
        waitFor("the freeze card") { view<View>(R.id.createStopButton).isShown }
        click(R.id.createStopButton)
        waitForScreen(R.id.stopInfoFragment)
        click(R.id.reasonLayout)
        // The reason list lives in the bottom sheet, so the root reads the sheet instead of the
        // screen.
        tapRow(R.id.reasonList, "Repair", root = ::sheet)
        click(R.id.saveButton)
        waitForScreen(R.id.stopControlFragment)
        val tomorrow = LocalDate.now().plusDays(1).toString()
        // Saving with the defaults gives a one-day freeze for tomorrow: run on any day D, both
        // from and to equal D plus one. The backend keeps the reason in lower case while the list
        // shows "Repair".
        assertEquals(listOf(tomorrow, tomorrow, "repair"), home.freezes.single().let { listOf(it.from, it.to, it.reason) })
        // Editing the period keeps its reason: the row is tapped open, then its edit button.
        tapRow(R.id.periodList, "Repair", R.id.mainLayout)
        tapRow(R.id.periodList, "Repair", R.id.editFreezeButton)
        waitForScreen(R.id.stopInfoFragment)
        assertEquals("Repair", view<TextView>(R.id.reasonStopView).text.toString())
        click(R.id.saveButton)
        waitForScreen(R.id.stopControlFragment)
        // The edit request is awaited in the backend log, since returning to the list alone does
        // not prove it was sent.
        waitFor("the edit at the stand-in") { backend.log.any { "frozen-edit" in it } }
        assertEquals("repair", home.freezes.single().reason)
    }

    @Test
    fun b20_resumeTheService() {
        val today = LocalDate.now()
        // Freeze 7 is running, having begun two days ago and ending in ten days; freeze 8 lies
        // wholly ahead, from twenty to twenty-five days out.
        home.freezes += Backend.Freeze(7, today.minusDays(2).toString(), today.plusDays(10).toString(), "vacation", "")
        home.freezes += Backend.Freeze(8, today.plusDays(20).toString(), today.plusDays(25).toString(), "repair", "")
        openSettings()
        click(R.id.stopControlView)
        waitForScreen(R.id.stopControlFragment)
        // The running freeze's row is tapped open, then its stop button.
        tapRow(R.id.periodList, "Vacation", R.id.mainLayout)
        tapRow(R.id.periodList, "Vacation", R.id.deleteFreezeButton)
        // dialog() is checked for null first so that dialogText reads a dialog that is actually
        // open.
        waitFor("the service resumed") { dialog() != null && dialogText() == string(R.string.stop_control_resume_successes) }
        // The running freeze ends today; the planned one keeps its dates.
        assertEquals(listOf(today, today.plusDays(20), today.plusDays(25)).map { it.toString() },
            listOf(home.freezes[0].to, home.freezes[1].from, home.freezes[1].to))
    }
}

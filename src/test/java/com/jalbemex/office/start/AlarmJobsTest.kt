package com.jalbemex.office.start

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.jalbemex.office.R
import com.jalbemex.office.ui.activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The alarm jobs B6-B10 (panic button, a false alarm cancelled from a push, the alarm-button test, the facility's
 *  history and its arm/disarm log), each driven from the start against the backend stand-in. */
class AlarmJobsTest : MainScreenHarness() {

    @Test
    fun b6_panicButtonSendsTheAlarm() {
        createPin()
        tapWidget(R.string.main_alarm_button)
        waitFor("the alarm button") { shownDialogView()?.findViewById<View>(R.id.alarmButton) != null }
        hold(shownDialogView()!!)
        waitFor("the alarm at the stand-in") { backend.facilities[1001]!!.alarms.size == 1 }
        waitFor("the dialog to close") { shownDialogView() == null }
    }

    @Test
    fun b6_panicButtonTakenOverByADragSendsNoAlarm() {
        createPin()
        tapWidget(R.string.main_alarm_button)
        waitFor("the alarm button") { shownDialogView()?.findViewById<View>(R.id.alarmButton) != null }
        // The sheet takes the gesture over as the finger drags, so the button gets a cancel, not a release.
        hold(shownDialogView()!!, cancelled = true)
        settle(5_000)
        assertTrue(backend.facilities[1001]!!.alarms.isEmpty())
    }

    @Test
    fun b7_cancelAFalseAlarmFromAPush() {
        backend.facilities[1001]!!.alarms += mapOf("id" to 7, "test" to false, "at" to "2026-01-01T10:00:00+00:00")
        createPin()
        // The push's notification opens the app with the alarm's extras.
        launch(Intent(context, MainActivity::class.java).putExtra("alarm_id", 7).putExtra("object_id", "1001"))
        waitForScreen(R.id.authFragment)
        pin("1234")
        waitFor("the cancel dialog") { shownDialogView()?.findViewById<View>(R.id.alarmButton) != null }
        rotate()
        waitFor("the cancel dialog, turned") { shownDialogView()?.let { context.getString(R.string.cancel_alarm_call, "1001") in shownTexts(it) } == true }
        hold(shownDialogView()!!)
        waitFor("the alarm cancelled at the stand-in") { backend.facilities[1001]!!.alarms.single()["cancelled"] == true }
        waitFor("the success dialog") { shownDialogView()?.let { string(R.string.cancel_alarm_success) in shownTexts(it) } == true }
    }

    @Test
    fun b8_alarmButtonTest() {
        createPin()
        tapWidget(R.string.main_kts_control)
        waitForScreen(R.id.ktsFragment)
        waitFor("the alarm buttons") { view<RecyclerView>(R.id.ktsList).childCount == 1 }
        view<RecyclerView>(R.id.ktsList).getChildAt(0)!!.requireViewById<View>(R.id.ktsCheckView).performClick()
        waitFor("the test's start") { shownDialogView()?.let { "1001.1.5 Panic button" in shownTexts(it) } == true }
        shownDialogView()!!.requireViewById<View>(R.id.startCheckButton).performClick()
        waitFor("the running test") { shownDialogView()?.findViewById<View>(R.id.minView) != null }
        // The user presses the physical button on the wall.
        backend.pressPanicButton(1001, "1001.1.5")
        shownDialogView()!!.requireViewById<View>(R.id.startCheckButton).performClick()
        waitForScreen(R.id.panicSignalsFragment)
        waitFor("the signal") { view<RecyclerView>(R.id.panicSignalsList).childCount == 1 }
        assertTrue(backend.log.any { it.startsWith("POST lk2.service.example/api/cnord/delete-test-period/ 200") })
    }

    @Test
    fun b9_historyShowsTheArming() {
        createPin()
        armFirstZone()
        tapWidget(R.string.main_event_story)
        waitForScreen(R.id.historyEventsFragment)
        waitFor("the event") { shownTexts(screen().requireView()).any { it.endsWith(" - Armed") } }
    }

    @Test
    fun b10_commandsLogShowsWhoArmed() {
        createPin()
        armFirstZone()
        tapWidget(R.string.main_commands)
        waitForScreen(R.id.commandsFragment)
        waitFor("the command") { Backend.USER_EMAIL in shownTexts(screen().requireView()) }
    }

    /** Presses the alarm button of [dialog] and holds it down, as its three-second countdown asks; when [cancelled], a
     *  cancel follows the press at once. */
    private fun hold(dialog: View, cancelled: Boolean = false) {
        val outer = dialog.findViewById<View>(R.id.alarmButton) as android.view.ViewGroup
        val button = outer.getChildAt(0)!!.requireViewById<View>(R.id.alarmButton)
        val now = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        if (cancelled) button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}

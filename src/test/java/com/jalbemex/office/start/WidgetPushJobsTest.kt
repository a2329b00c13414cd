package com.jalbemex.office.start

import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.ClipData
import android.content.Intent
import android.net.Network
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.PersistableBundle
import android.view.View
import android.widget.TextView
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import com.jalbemex.office.R
import com.jalbemex.office.ui.activity.stories.StoryActivity
import com.jalbemex.office.ui.widget.AppWidgetService
import com.jalbemex.office.ui.widget.DeltaAppWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import service.PushService

/** The stories, widget and push jobs H1 and I1 to I4 from the start: signed in, PIN created, then the system's calls. */
class WidgetPushJobsTest : StartHarness() {

    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))

    /** Runs the jobs that the widget scheduled, in AppWidgetService, as the system does. */
    private fun runWidgetJobs() {
        val scheduler = context.getSystemService(JobScheduler::class.java)!!
        scheduler.allPendingJobs.forEach { job ->
            scheduler.cancel(job.id)
            val params = ReflectionHelpers.callConstructor(JobParameters::class.java, from(IBinder::class.java, null),
                from(String::class.java, null), from(Int::class.javaPrimitiveType!!, job.id),
                from(PersistableBundle::class.java, job.extras), from(Bundle::class.java, Bundle()),
                from(ClipData::class.java, null), from(Int::class.javaPrimitiveType!!, 0),
                from(Boolean::class.javaPrimitiveType!!, false), from(Boolean::class.javaPrimitiveType!!, false),
                from(Boolean::class.javaPrimitiveType!!, false), from(Array<Uri>::class.java, null),
                from(Array<String>::class.java, null), from(Network::class.java, null))
            // The job is held while its calls run off the main thread, and finished when its work ends.
            val service = Robolectric.buildService(AppWidgetService::class.java).create().get()
            assertTrue(service.onStartJob(params))
            waitFor("the widget's job to finish") { shadowOf(service).isJobFinished }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Once the main screen shows the facility's state, puts the widget on the home screen, as the user does. */
    private fun placeWidget(): Int {
        waitFor("the facility's state") { view<TextView>(R.id.facilityStatusView).text == context.getString(R.string.main_disarmed) }
        return widgets.createWidget(DeltaAppWidget::class.java, R.layout.widget_app_delta).also { runWidgetJobs() }
    }

    private fun widgetText(widget: Int, id: Int) = widgets.getViewFor(widget).findViewById<TextView>(id)!!.text.toString()

    private fun tapWidget(widget: Int, id: Int) {
        widgets.getViewFor(widget).findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun h1_anUnviewedStoryOpensAndItsViewingIsReported() {
        // The seed customer has seen the story; a new one is unseen. Once Main has shown for 2 s it opens itself, with a
        // scene transition that holds Main's layout until the story returns (here the test runs the story itself).
        backend.stories.single()["last_viewing_date"] = null
        createPin()
        var story: Intent? = null
        waitFor("the story to open") {
            generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == StoryActivity::class.java.name }?.also { story = it } != null
        }
        val stories = Robolectric.buildActivity(StoryActivity::class.java, story).setup()
        waitFor("its viewing at the stand-in") { backend.stories.single()["last_viewing_date"] != null }
        // Turned, the story's page is made again from its saved state.
        stories.recreate()
        waitFor("the story's text, turned") { shown(stories.get(), "What is new").isNotEmpty() }
        stories.pause().stop().destroy()
    }

    @Test
    fun i1_widgetShowsTheFacilityAndRefreshes() {
        createPin()
        val widget = placeWidget()
        assertEquals("Home", widgetText(widget, R.id.widget_place))
        assertEquals(context.getString(R.string.main_disarmed), widgetText(widget, R.id.widget_status))
        backend.facilities.getValue(1001).name = "Country house"
        tapWidget(widget, R.id.widget_refresh_btn)
        runWidgetJobs()
        assertEquals("Country house", widgetText(widget, R.id.widget_place))
    }

    @Test
    fun i2_widgetArmsTheFacility() {
        createPin()
        val widget = placeWidget()
        tapWidget(widget, R.id.widget_action_btn)
        runWidgetJobs()
        assertEquals(listOf("closed", "closed"), backend.facilities.getValue(1001).areas.map { it.status })
        assertEquals(context.getString(R.string.main_on_guard), widgetText(widget, R.id.widget_status))
        // With the facility gone at the stand-in, the widget still leaves its in-progress state.
        backend.accounts.getValue(Backend.USER_EMAIL).facilities.remove(1001)
        tapWidget(widget, R.id.widget_action_btn)
        runWidgetJobs()
        assertEquals(View.GONE, widgets.getViewFor(widget).findViewById<View>(R.id.widget_progress_bar)!!.visibility)
    }

    @Test
    fun i3_aPushTapOpensItsNotification() {
        createPin()
        val data = Bundle().apply {
            putString("title", "Service")
            putString("body", "Scheduled maintenance.")
            putString("notification_id", "2")
        }
        Robolectric.buildService(PushService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        waitFor("the notification's text") { shown(activity, "Scheduled maintenance.").isNotEmpty() }
        assertNotNull(backend.notifications.single().readAt)
    }

    @Test
    fun i4_thePushTokenIsRegistered() {
        createPin()
        waitFor("the device at the stand-in") {
            backend.devices.any { it["registration_id"] == PUSH_TOKEN && it["active"] == true }
        }
    }
}

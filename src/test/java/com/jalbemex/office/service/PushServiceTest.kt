/*
 * Delivers pushes straight to PushService under Robolectric: a RemoteMessage built from a Bundle
 * of string pairs goes to onMessageReceived. The notifications come back through the shadow
 * NotificationManager, and the PendingIntent behind each is inspected. App.IS_ACTIVE decides the
 * route. When it is false, an alarm push opens MainActivity with its extras. When it is true, a
 * camera push becomes a broadcast with PUSH_MAIN_ACTION carrying a CameraPushAction. Tear-down
 * resets that flag and stops Koin, as both are global state.
 */
package com.jalbemex.office.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.jalbemex.office.App
import com.jalbemex.office.domain.model.CameraPushAction
import com.jalbemex.office.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import service.PushService

/** Receiving a push (job I3): its data becomes a notification whose tap routes as MainActivity expects. */
@RunWith(RobolectricTestRunner::class)
class PushServiceTest {

    /**
     * A getter, not a stored value, so each access reads the application Robolectric currently
     * provides.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // IS_ACTIVE is a static flag on App, so it is reset here, or a test that sets it would
        // change the route the next test takes.
        App.IS_ACTIVE = false
        stopKoin()
    }

    private fun receive(vararg data: Pair<String, String>) {
        // The data payload is read from the bundle's string entries, so every value is a String:
        // "17" has to become the Int 17 the activity intent carries.
        val bundle = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
        // create() runs the service's onCreate; the message is then handed over directly, with no
        // messaging service involved.
        Robolectric.buildService(PushService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
    }

    private fun notifications() =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun alarmPushOpensTheAppWithTheAlarmToCancel() {
        receive("title" to "Alarm", "body" to "Zone 2", "alarm_id" to "17", "object_id" to "U-5")
        val notification = notifications().single()
        assertEquals("Alarm", notification.extras.getString("android.title"))
        // savedIntent is the Intent the PendingIntent was built from, which is what a tap would
        // deliver.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // A missing extra, or one not stored as an Int, would read back as the default 0.
        assertEquals(17, intent.getIntExtra("alarm_id", 0))
        assertEquals("U-5", intent.getStringExtra("object_id"))
    }

    @Test
    fun cameraPushWhileTheAppRunsIsBroadcastToIt() {
        App.IS_ACTIVE = true
        receive("title" to "Motion", "camera_pk" to "9", "time" to "1700000000")
        val pending = shadowOf(notifications().single().contentIntent)
        assertTrue(pending.isBroadcastIntent)
        val intent = pending.savedIntent
        assertEquals(MainActivity.PUSH_MAIN_ACTION, intent.action)
        // Without the extras class loader, unparcelling CameraPushAction from the intent's bundle
        // cannot find the class.
        intent.setExtrasClassLoader(CameraPushAction::class.java.classLoader)
        val camera = intent.getParcelableExtra<CameraPushAction>("camera_push")!!
        // The strings "9" and "1700000000" come back as the Int 9 and the Long 1700000000.
        assertEquals(9 to 1700000000L, camera.cameraPk to camera.time)
        // MainActivity cancels the notification by the id the action carries.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // getNotification(id) finds the notification posted under that id, so the action's
        // notifyId must match the id used when posting.
        assertEquals("Motion", shadowOf(manager).getNotification(camera.notifyId).extras.getString("android.title"))
    }
}

/*
 * Drives each camera job from the start: createPin signs in and sets the PIN, and the video widget
 * on Main opens the camera list. Each test then taps through to the player, the camera menu or the
 * settings. It checks the screen together with the state held by backend.cameraCloud and the
 * request lines in backend.log. The libvlc classes are shadowed, and ShadowVlcMedia.locations
 * records each media address the player was given, so stream choices are checked by substrings of
 * those addresses. Dialogs are found with shown() across the nav host's fragments and their
 * children, and views with the recursive find().
 */
package com.jalbemex.office.start

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.app.DownloadManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.CameraCloud
import com.google.firebase.messaging.RemoteMessage
import com.jalbemex.office.R
import com.jalbemex.office.ui.dialogs.CameraTariffDialog
import com.jalbemex.office.ui.dialogs.NightVisionStateDialog
import com.jalbemex.office.ui.dialogs.SettingSoundDialog
import com.jalbemex.office.ui.dialogs.VideoDownloadErrorDialog
import com.jalbemex.office.ui.dialogs.calendar.CalendarArchiveDialog
import com.jalbemex.office.ui.views.DateTimeButton
import com.jalbemex.office.ui.views.DeltaToolbar
import com.jalbemex.office.ui.views.camera_detection_zone.DetectionZoneGrid
import com.karumi.dexter.DexterActivity
import com.kizitonwose.calendarview.CalendarView
import com.zentarix.sdk.player.vlc.ZentarixVlcPlayerSdk
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.YearMonth
import service.PushService

/**
 * The camera jobs C1 to C13, each from the start: sign-in, the PIN, the video widget on Main, then the user's taps,
 * against the camera cloud stand-in (stubs/backend/CameraCloud.kt) with libvlc's native side stood in for.
 */
@Config(shadows = [ShadowLibVLC::class, ShadowVLCObject::class, ShadowVlcMediaPlayer::class, ShadowAWindow::class,
    ShadowVlcMedia::class])
class CameraJobsTest : StartHarness() {

    /**
     * A getter, so each use reads the cloud of the backend the current test runs against.
     */
    private val cloud get() = backend.cameraCloud

    /** Each test is a new process: the player SDK's one-time setup starts over, as the app's own state does. */
    @Before
    fun newProcess() {
        // Sets the private static field to null through reflection, with a null receiver as it is
        // static. The SDK then runs its setup again on first use within this test.
        ZentarixVlcPlayerSdk::class.java.getDeclaredField("factory").apply { isAccessible = true }.set(null, null)
        // The list is static and would otherwise keep earlier tests' addresses, which last() and
        // any() would then see.
        ShadowVlcMedia.locations.clear()
    }

    /**
     * Runs everything queued on the main looper up to now, so a tap's effects have happened before
     * the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The nav host's child fragment manager holds the screen fragments; !! fails at once if the
     * host is missing.
     */
    private fun navFragments() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
        .childFragmentManager.fragments

    /** The dialog on top of the screen, shown by the nav graph or by a screen. */
    private inline fun <reified T : DialogFragment> shown(): T? =
        (navFragments() + navFragments().flatMap { it.childFragmentManager.fragments })
            .filterIsInstance<T>().lastOrNull { it.dialog?.isShowing == true }

    /** The first view under [root] of type [T] that [test] accepts. */
    private fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean): T? {
        // Depth-first, checking a view before its children, so the outermost match wins;
        // Class.cast gives a T without an unchecked cast.
        if (type.isInstance(root) && test(type.cast(root))) return type.cast(root)
        // firstNotNullOfOrNull stops at the first child subtree that yields a match, and a view
        // that is not a ViewGroup yields null.
        return (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type, test) } }
    }

    /**
     * The reified form passes T's class through; the default test accepts any view of that type.
     */
    private inline fun <reified T : View> find(root: View, noinline test: (T) -> Boolean = { true }) = find(root, T::class.java, test)

    private fun tap(view: View?) {
        // !! fails on a view that was not found, rather than skipping the tap.
        view!!.performClick()
        idle()
    }

    /**
     * The card is picked by its id, its visibility and its title text, as the controls list may
     * hold several widget cards sharing the id.
     */
    private fun videoWidget() = find<View>(view(R.id.controlsList)) {
        it.id == R.id.widgetCard && it.isShown && it.findViewById<TextView>(R.id.itemTitleView)?.text == context.getString(R.string.main_video_control)
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and !! then
     * fails the test.
     */
    private fun cameraRow(position: Int) = view<RecyclerView>(R.id.cameraList).findViewHolderForAdapterPosition(position)!!.itemView

    /** Sign-in, PIN, then the video widget on Main to the camera list. */
    private fun openCameras() {
        createPin()
        waitFor("the video widget") { videoWidget() != null }
        tap(videoWidget()!!)
        waitForScreen(R.id.videoMonitoringFragment)
        // Requires the list to be shown as well, since the adapter may hold both cameras before
        // the list is visible.
        waitFor("the two cameras") { view<RecyclerView>(R.id.cameraList).adapter?.itemCount == 2 && view<View>(R.id.cameraList).isShown }
    }

    private fun openPlayer(position: Int = 0) {
        openCameras()
        tap(cameraRow(position).findViewById<View>(R.id.previewCamera))
        waitForScreen(R.id.cameraPlayerFragment)
        // Positions map to camera ids from 501, so position 1 waits for "camera=502&". The
        // trailing "&" keeps 501 from matching a longer id such as 5010.
        waitFor("the live stream") { ShadowVlcMedia.locations.any { "camera=${501 + position}&" in it } }
    }

    /** Taps the download button until [done] holds, as a user does: what it opens rests on the camera's tariff. */
    private fun tapDownloadUntil(what: String, done: () -> Boolean) =
        waitFor(what) { done() || view<View>(R.id.downloadFab).performClick() && false }

    /**
     * The toolbar title shows the name of the camera on screen.
     */
    private fun title() = view<DeltaToolbar>(R.id.deltaToolbar).getTitleText().toString()

    /** The page of the camera on screen in the player. */
    private fun playerPage(): Fragment = screen().childFragmentManager.fragments.first { it.isResumed && it.view?.isShown == true }

    /** The gear of the first camera in the list: its menu of settings. */
    private fun openCameraMenu(): View {
        openCameras()
        tap(cameraRow(0).findViewById<View>(R.id.popupCameraView))
        waitFor("the camera menu") { shown<DialogFragment>() != null }
        // Returns the view of the dialog opened by the gear, so callers can tap its entries.
        return shown<DialogFragment>()!!.requireView()
    }

    @Test
    fun c1_cameraListFromTheVideoWidget() {
        createPin()
        waitFor("the video widget") { videoWidget() != null }
        // The widget shows the count of the user's cameras before it is opened.
        assertEquals("2 cameras", videoWidget()!!.findViewById<TextView>(R.id.itemInfoView)!!.text)
        tap(videoWidget()!!)
        waitForScreen(R.id.videoMonitoringFragment)
        waitFor("the camera list") { view<RecyclerView>(R.id.cameraList).adapter?.itemCount == 2 }
        assertEquals(listOf("Camera 501", "Camera 502"), (0..1).map { cameraRow(it).findViewById<TextView>(R.id.nameCameraView)!!.text })
        assertEquals(context.getString(R.string.video_online), cameraRow(0).findViewById<TextView>(R.id.statusView)!!.text)
        // Waits until each row's preview holds a bitmap, that is, the snapshot has loaded into it.
        waitFor("each camera's snapshot in its row") { (0..1).all { cameraRow(it).findViewById<ImageView>(R.id.previewCamera)!!.drawable is BitmapDrawable } }
    }

    @Test
    fun c2_liveViewAndTheNextCamera() {
        openPlayer()
        assertEquals("Camera 501", title())
        // The first media given to the player is the first camera's live stream, with its server
        // and camera id in the query.
        assertTrue(ShadowVlcMedia.locations.last().startsWith("https://streaming.zentarix.com/flv/live?server=srv-1001&camera=501&"))
        // Moving the pager to page 1 switches the player to the second camera, whose stream and
        // title then follow.
        view<ViewPager2>(R.id.playerViewPager).currentItem = 1
        waitFor("the second camera's stream") { ShadowVlcMedia.locations.last().contains("camera=502&") }
        assertEquals("Camera 502", title())
    }

    @Test
    fun c2_timelineOnASecondVisitToTheCameras() {
        openCameras()
        // Back on Main, the cameras are opened a second time, and the timeline request is then
        // expected on that visit.
        activity.onBackPressedDispatcher.onBackPressed()
        waitForScreen(R.id.mainFragment)
        waitFor("the video widget") { videoWidget() != null }
        tap(videoWidget()!!)
        waitForScreen(R.id.videoMonitoringFragment)
        waitFor("the cameras") { view<RecyclerView>(R.id.cameraList).findViewHolderForAdapterPosition(0) != null }
        tap(cameraRow(0).findViewById<View>(R.id.previewCamera))
        // Log lines read "METHOD host/path status"; this waits for a successful POST whose path
        // ends in archive_timeline.
        waitFor("the timeline's records") { backend.log.any { it.startsWith("POST api.zentarix.com/") && it.endsWith("/archive_timeline 200") } }
    }

    @Test
    fun c3_archiveOfADayPickedInTheCalendar() {
        openPlayer()
        tap(playerPage().requireView().findViewById<View>(R.id.dateView))
        waitFor("the calendar") { shown<CalendarArchiveDialog>() != null }
        // Yesterday is the day whose archive mark the calendar should show.
        val day = LocalDate.now().minusDays(1)
        val calendar = shown<CalendarArchiveDialog>()!!.requireView().findViewById<CalendarView>(R.id.calendar)!!
        // Scrolling to the month lays the day out; the checks on the marker tag and on being shown
        // keep a cell of the same number from a neighbouring month out.
        calendar.scrollToMonth(YearMonth.of(day.year, day.monthValue))
        val dayView = { find<TextView>(calendar) { it.text == "${day.dayOfMonth}" && it.tag == "marker" && it.isShown } }
        waitFor("the day's archive mark") { dayView() != null }
        tap(dayView()!!)
        tap(shown<CalendarArchiveDialog>()!!.requireView().findViewById<View>(R.id.positiveView))
        // The start of that day in the system zone, in epoch seconds, must appear as the archive
        // stream's start_time.
        val start = day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        waitFor("the archive stream") { ShadowVlcMedia.locations.last().let { "archive_stream" in it && "start_time=$start&" in it } }
        assertTrue(backend.log.any { it.contains("lk2.service.example/api/video/timeline/ 200") })
    }

    @Test
    fun c4_snapshotToTheGallery() {
        openPlayer()
        waitFor("the snapshot button") { view<View>(R.id.snapshot).isEnabled }
        click(R.id.snapshot)
        waitFor("the snapshot") { shown<DialogFragment>()?.view?.findViewById<android.widget.ImageView>(R.id.snapshotView)?.drawable != null }
        // Granted before saving, so the permission check finds it already given.
        shadowOf(context as Application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        tap(shown<DialogFragment>()!!.requireView().findViewById<View>(R.id.saveButton))
        // Dexter asks through its own transparent activity, which a phone starts.
        Robolectric.buildActivity(DexterActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        waitFor("the picture in the gallery") {
            // Waits for an insert into the primary external images collection, which is where the
            // saved picture goes.
            shadowOf(context.contentResolver).insertStatements.any { it.uri.toString().startsWith(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY).toString()) }
        }
    }

    @Test
    fun c5_downloadAClipOfTheArchive() {
        openPlayer()
        // Ten minutes before now, in milliseconds.
        val start = System.currentTimeMillis() - 10 * 60_000
        view<DateTimeButton>(R.id.startPeriodButton).setSelectedDate(start)
        tapDownloadUntil("the download panel") { view<View>(R.id.downloadView).isShown }
        click(R.id.downloadVideoButton)
        val manager = context.getSystemService(DownloadManager::class.java)
        // Exactly one download request was handed to DownloadManager.
        waitFor("the download") { shadowOf(manager).requestCount == 1 }
        val export = cloud.exports.values.single()
        // The export records the start truncated to whole seconds, still in milliseconds: a start
        // of 1_000_001_234 is kept as 1_000_001_000.
        assertEquals(listOf("ready", start / 1000 * 1000), listOf(export["status"], export["start_dt"]))
        // The download goes to the address the finished export gives.
        assertEquals(export["video_url"], shadowOf(shadowOf(manager).getRequest(0)).uri.toString())
    }

    @Test
    fun c5_aClipBeforeTheArchiveShowsWhyThroughATurn() {
        openPlayer()
        // Sixty days back, which the download turns into the error shown next.
        view<DateTimeButton>(R.id.startPeriodButton).setSelectedDate(System.currentTimeMillis() - 60 * 86_400_000L)
        tapDownloadUntil("the download panel") { view<View>(R.id.downloadView).isShown }
        click(R.id.downloadVideoButton)
        waitFor("the download error") { shown<VideoDownloadErrorDialog>() != null }
        rotate()
        val why = context.getString(R.string.video_download_error_empty_interval)
        waitFor("the download error, turned") { shown<VideoDownloadErrorDialog>()?.view?.let { find<TextView>(it) { text -> text.text == why } } != null }
    }

    @Test
    fun c6_tariffOfACameraWithNoArchive() {
        openPlayer(1)
        // Looked up by its class name as tag on each call, since rotating recreates the dialog and
        // an instance held from before would be stale.
        val dialog = { screen().parentFragmentManager.findFragmentByTag(CameraTariffDialog::class.java.name) as DialogFragment? }
        tapDownloadUntil("the tariff's description") { dialog()?.dialog?.isShowing == true }
        // The dialog shows the description the cloud serves for the second camera's tariff.
        assertTrue(find<TextView>(dialog()!!.requireView()) { it.text == "Live video only, with no archive." } != null)
        rotate()
        waitFor("the tariff's description, turned") {
            dialog()?.view?.let { view -> find<TextView>(view) { it.text == "Live video only, with no archive." } } != null
        }
    }

    @Test
    fun c6_aTariffThatFailsToLoadLeavesThePlayerUp() {
        // Camera 501 is given tariff 9, whose description the server answers with 404, as the next
        // wait shows.
        cloud.cameras[501] = CameraCloud.Camera(501, backend.facilities.getValue(1001), tariff = 9)
        openPlayer()
        waitFor("the failed tariff") { backend.log.any { it.contains("/api/video/tariff-description/9/ 404") } }
        // Gives the failed load time to act, then checks the player still shows the same camera.
        settle(1_000)
        assertEquals("Camera 501", title())
    }

    @Test
    fun c7_turnACameraOff() {
        val menu = openCameraMenu()
        // Waits both for the sleep entry to be enabled and for the cloud to hold camera 501, so
        // the tap has something to change.
        waitFor("the camera in the menu") { menu.findViewById<View>(R.id.sleepModeView)!!.isEnabled && cloud.cameras[501] != null }
        tap(menu.findViewById<View>(R.id.sleepModeView))
        waitFor("the menu to close") { shown<DialogFragment>() == null }
        // Turning the camera off sets its mode in the cloud to "off".
        assertEquals("off", cloud.cameras[501]!!.mode)
    }

    @Test
    fun c8_renameACamera() {
        tap(openCameraMenu().findViewById<View>(R.id.renameView))
        waitForScreen(R.id.renameCameraFragment)
        waitFor("the current name") { view<TextView>(R.id.renameInputView).text.toString() == "Camera 501" }
        type(R.id.renameInputView, "Front door")
        click(R.id.saveButton)
        waitForScreen(R.id.videoMonitoringFragment)
        waitFor("the new name in the list") { cameraRow(0).findViewById<TextView>(R.id.nameCameraView)!!.text == "Front door" }
        assertEquals("Front door", cloud.cameras[501]!!.name)
    }

    @Test
    fun c9_changeTheCameraWiFi() {
        tap(openCameraMenu().findViewById<View>(R.id.changeWiFiView))
        waitForScreen(R.id.cameraWiFiFragment)
        // Re-searched on each call, as the list fills in while the test waits.
        val network = { find<TextView>(view(R.id.wifiList)) { it.text == "Home-5G" } }
        waitFor("the networks the camera sees") { network() != null }
        var row: View = network()!!
        // Climbs from the network's text to the list's direct child, the row that takes the click.
        while (row.parent != view<View>(R.id.wifiList)) row = row.parent as View
        tap(row)
        waitForScreen(R.id.changeCameraWiFiFragment)
        type(R.id.passwordInputText, "wifi-pass-1")
        click(R.id.saveButton)
        waitForScreen(R.id.videoMonitoringFragment)
        assertEquals("Home-5G", cloud.cameras[501]!!.wifi["ssid"])
    }

    @Test
    fun c10_cameraEventsListedAndOneHidden() {
        tap(openCameraMenu().findViewById<View>(R.id.notificationsView))
        waitForScreen(R.id.eventNotificationsFragment)
        val list = { view<RecyclerView>(R.id.eventNotificationsList) }
        waitFor("the camera's events") { list().adapter?.itemCount == 2 && list().findViewHolderForAdapterPosition(0) != null }
        // Deletes the first event; after confirming, only the "Sound detected" event is left in
        // the cloud.
        tap(list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.deleteEvent))
        confirmDialog()
        waitFor("the event gone") { list().adapter?.itemCount == 1 }
        assertEquals(listOf("Sound detected"), cloud.cameras[501]!!.events.map { it["event_type"] })
    }

    /** The camera's settings screen, from the camera menu. */
    private fun openSettings() {
        tap(openCameraMenu().findViewById<View>(R.id.settingView))
        waitForScreen(R.id.cameraSettingFragment)
    }

    /**
     * Finds a setting by its exact title text; for toggles, that text belongs to the toggle
     * itself.
     */
    private fun setting(name: Int) = find<TextView>(view(R.id.recyclerView)) { it.text == context.getString(name) }

    /** The settings row that opens more, by its title. */
    private fun settingRow(name: Int) = find<View>(view(R.id.recyclerView)) { row ->
        row.hasOnClickListeners() && find<TextView>(row) { it.text == context.getString(name) } != null
    }

    @Test
    fun c11_cameraSettingsTurnThePictureAndSetTheSoundSensitivity() {
        openSettings()
        waitFor("the settings") { setting(R.string.camera_settings_flip)?.isEnabled == true }
        tap(setting(R.string.camera_settings_flip)!!)
        // The flip setting is a CompoundButton whose own text is the title, so its checked state
        // is the setting's state.
        waitFor("the picture turned") { (setting(R.string.camera_settings_flip) as android.widget.CompoundButton).isChecked }
        assertEquals(true, cloud.cameras[501]!!.config["image/upside_down"]!!["value"])
        tap(settingRow(R.string.camera_settings_camera_sensitivity_sound))
        waitFor("the sensitivity picker") { shown<SettingSoundDialog>() != null }
        // The bar's position is shown and saved one higher: progress 4 appears as "5" and is
        // stored as 5.0.
        shown<SettingSoundDialog>()!!.requireView().findViewById<SeekBar>(R.id.seekBar)!!.progress = 4
        tap(shown<SettingSoundDialog>()!!.requireView().findViewById<View>(R.id.applyButton))
        waitFor("the new sensitivity") { find<TextView>(settingRow(R.string.camera_settings_camera_sensitivity_sound)!!) { it.text == "5" } != null }
        assertEquals(5.0, cloud.cameras[501]!!.config["sound_detection/sensitivity"]!!["value"])
        // Turned, a picker whose choice no longer has a way back closes, and the settings stay.
        tap(settingRow(R.string.camera_settings_night_vision))
        waitFor("the night vision picker") { shown<NightVisionStateDialog>() != null }
        // Rotating with the night vision picker open must close it and leave the settings list in
        // place.
        rotate()
        waitFor("the settings, turned") { setting(R.string.camera_settings_flip) != null && shown<NightVisionStateDialog>() == null }
        tap(settingRow(R.string.camera_settings_camera_sensitivity_sound))
        waitFor("the sensitivity picker again") { shown<SettingSoundDialog>() != null }
        rotate()
        waitFor("the settings, turned again") { setting(R.string.camera_settings_flip) != null && shown<SettingSoundDialog>() == null }
    }

    @Test
    fun c12_motionZoneDrawnAndSaved() {
        openSettings()
        waitFor("the motion detection setting") { settingRow(R.string.camera_settings_zone_detection) != null }
        tap(settingRow(R.string.camera_settings_zone_detection))
        waitForScreen(R.id.cameraZoneDetectionFragment)
        waitFor("the zones over the snapshot") { view<View>(R.id.cameraZoneDetectionView).isShown }
        tap(view(R.id.cameraZoneDetectionView))
        waitForScreen(R.id.cameraZoneDetectionEditFragment)
        val grid = { find<DetectionZoneGrid>(view(R.id.cameraZoneDetectionView))!! }
        // A width above zero means the grid is laid out, so touch coordinates fall on a cell.
        waitFor("the editable grid") { view<View>(R.id.applyButton).isEnabled && grid().width > 0 }
        val now = SystemClock.uptimeMillis()
        // A press and release at (2, 2) hit the top-left cell and turn it off.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { grid().dispatchTouchEvent(MotionEvent.obtain(now, now, it, 2f, 2f, 0)) }
        click(R.id.applyButton)
        waitForScreen(R.id.cameraZoneDetectionFragment)
        // The zones are sixteen flags, one per cell, and the first is cleared: "0111111111111111".
        assertEquals("0" + "1".repeat(15), cloud.cameras[501]!!.config["motion_detector/0/zones"]!!["value"])
        // Once closed, the screen asks for no more snapshots when the camera's settings change.
        activity.onBackPressedDispatcher.onBackPressed()
        waitForScreen(R.id.cameraSettingFragment)
        // Counts every log line for a snapshot request, read before and after the change.
        val snapshots = { backend.log.count { "camera-snapshot" in it } }
        val before = snapshots()
        tap(setting(R.string.camera_settings_flip)!!)
        waitFor("the picture turned") { (setting(R.string.camera_settings_flip) as android.widget.CompoundButton).isChecked }
        // Waits a second, then expects no new snapshot requests, as the zone screen is closed.
        settle(1_000)
        assertEquals(before, snapshots())
    }

    @Test
    fun c13_cameraPushOpensTheEventInThePlayer() {
        createPin()
        // An hour before now, truncated to whole seconds in milliseconds, so time / 1000 is exact
        // in the check below.
        val time = (System.currentTimeMillis() - 3_600_000) / 1000 * 1000
        // A built RemoteMessage carries the camera id and time as strings, as a real push would.
        Robolectric.buildService(PushService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("app")
            .setData(mapOf("camera_pk" to "501", "time" to "$time", "title" to "Motion", "body" to "Camera 501")).build())
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // send() fires the notification's PendingIntent as a tap would, and idling delivers it.
        notification.contentIntent.send()
        idle()
        waitForScreen(R.id.cameraPlayerFragment)
        // The archive must start at the push's time in seconds: a time of 1_700_000_000_000 ms is
        // expected as start_time=1700000000.
        waitFor("the archive at the event") { ShadowVlcMedia.locations.lastOrNull()?.contains("start_time=${time / 1000}&") == true }
        assertEquals("Camera 501", title())
    }
}

/*
 * Holds three checks, each driving a public SDK call and inspecting the outcome. They cover the
 * server and camera parameters of an API 4 call, the exact seconds an archive export asks for, and
 * whether a centred tap fires a click rather than a side tap. The network calls are wrapped in
 * runCatching because only the recorded request matters, not whether the reply parses.
 */
package com.zentarix.sdk

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.zentarix.sdk.panandzoom.PanAndZoomDetector
import com.zentarix.sdk.panandzoom.PanAndZoomEventsHandler
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The camera SDK's three slips, each through the SDK's public calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkSlipsTest {
    private val server = localServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun `an API 4 call sends the server and the camera of a server-colon-camera id`() {
        server.enqueue(json("""{"enabled":false,"x":0,"y":0,"width":0,"height":0}"""))
        runCatching { runBlocking { sdk(server).api4Service.getMotionDetector("srv-1001:7").executeAsync() } }

        val url = server.takeRequest().requestUrl!!
        assertEquals(listOf("srv-1001", "7"), listOf(url.queryParameter("server"), url.queryParameter("camera")))
    }

    @Test
    fun `an archive export asks for the very seconds of its window`() = runBlocking {
        server.enqueue(json("{}"))
        // Worked numbers: the end, 1_765_000_000_000 ms, is 1765000000 s. The start, 600_000 ms
        // earlier, is 1764999400 s.
        val end = 1_765_000_000_000L
        runCatching { sdk(server).api5Service!!.exportArchive("cam1", Date(end - 600_000), Date(end)).executeAsync() }

        assertEquals("""{"start_time":1764999400,"end_time":1765000000,"_need_notify":true}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun `a tap in the middle of the picture is no side tap before any zoom`() {
        val taps = mutableListOf<String>()
        // The view is laid out at 1000×500 and the touch lands at (500, 250), its centre. The
        // handler reports a 1280×720 video.
        val view = View(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 1000, 500) }
        val detector = PanAndZoomDetector(view, view.context, object : PanAndZoomEventsHandler {
            override fun isZoomEnabled() = true
            override fun cropSidesToZoom(left: Int, top: Int, right: Int, bottom: Int) {}
            override fun onLandscapeFling() {}
            override fun onLandscapeDoubleTap() {}
            override fun onLandscapeSideTap() { taps += "side" }
            override fun onPanAndZoomClick() { taps += "click" }
            override fun getVideoWidth() = 1280
            override fun getVideoHeight() = 720
        }, RecordingLogger())
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // DOWN and UP at the same time and point make a tap with no movement.
            detector.onTouch(view, MotionEvent.obtain(now, now, it, 500f, 250f, 0))
        }

        assertEquals(listOf("click"), taps)
    }
}

/*
 * Runs each network job of the SDK against a fail-fast local MockWebServer. Each test checks both
 * the request the SDK builds (path, query, form or JSON body, headers) and the value it makes of
 * the queued reply. Every test except J1 uses the test kit's sdk(), whose token has an api_host
 * naming the local server. J1 starts with no token and signs in. Replies are consumed in queue
 * order, so each test enqueues exactly the replies its calls take; any extra request gets 404 at
 * once.
 */
package com.zentarix.sdk

import android.app.Application

import com.zentarix.sdk.network.data.error.PasswordVulnerabilityError
import com.zentarix.sdk.network.data.v5.EventsFilter
import com.zentarix.sdk.network.data.v5.ImageQuality
import com.zentarix.sdk.network.data.v5.WifiProtection
import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfig
import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfigState
import com.zentarix.sdk.network.data.v5.ptzFeatures
import com.zentarix.sdk.network.data.v5.PtzFeature
import com.zentarix.sdk.network.networkcall.CallStatusListener
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.networkcall.NetworkCallState
import com.zentarix.sdk.network.data.error.NetworkError
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkJobsTest {
    private val server = localServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun `J1 signs in with login and password and then has an API 5 service`() {
        val sdk = sdk(server, token = null)
        server.enqueue(json(tokenJson(server)))
        // The test treats sign-in as asynchronous. It waits on a latch that the listener releases
        // on completion, and fails after 10 s.
        val done = CountDownLatch(1)
        sdk.subscribe(object : CallStatusListener<AccessToken> {
            override fun onChanged(call: NetworkCall<AccessToken>?, status: CallStatusListener.CallStatus,
                                   value: AccessToken?, error: NetworkError?) {
                if (status.isCompleted) done.countDown()
            }
        })
        sdk.requestAccessToken("user@example.com", "pw")
        assertTrue(done.await(10, TimeUnit.SECONDS))

        val request = server.takeRequest()
        assertEquals("/auth/oauth/token", request.path)
        assertTrue(request.getHeader("Authorization")!!.startsWith("Basic "))
        val form = request.body.readUtf8()
        // The form is URL-encoded, so the login's @ is expected as %40. dev-1 and Android are the
        // values given to ClientInfo in sdk().
        listOf("grant_type=password", "username=user%40example.com", "device_instance_id=dev-1", "device_type=Android")
            .forEach { assertTrue(form, form.contains(it)) }
        assertTrue(sdk.hasAccessToken())
        assertEquals(TOKEN, sdk.accessToken!!.id)
        assertNotNull(sdk.api5Service)
    }

    @Test
    fun `J2 lists cameras with the token in the query and unwraps the v5 envelope`() = runBlocking {
        // The reply is a v5 envelope with success and result. The job is expected to return only
        // the result list and to read the feature strings as PtzFeature values.
        server.enqueue(json("""{"success":true,"result":[{"id":"cam1","name":"Front","online":true,
            "features":["ptz","ptz_pan"],"turned_off_until":0}]}"""))
        val cameras = sdk(server).api5Service!!.getCameras().executeAsync()

        assertEquals("Front", cameras.single().name)
        assertEquals(setOf(PtzFeature.PTZ, PtzFeature.PAN), cameras.single().ptzFeatures)
        val url = server.takeRequest().requestUrl!!
        assertEquals("FIND", url.queryParameter("op"))
        assertEquals(TOKEN, url.queryParameter("access_token"))
    }

    @Test
    fun `J3 gets a live stream url`() = runBlocking {
        server.enqueue(json("""{"url":"https://streaming.example/flv/live?camera=1"}"""))
        val url = sdk(server).api5Service!!.getLiveStreamUrl("cam1", ImageQuality.HIGH).executeAsync()

        assertEquals("https://streaming.example/flv/live?camera=1", url.url)
        val request = server.takeRequest().requestUrl!!
        assertEquals("/cameras/cam1/live_stream", request.encodedPath)
        // ImageQuality.HIGH is expected to go out as q=2.
        assertEquals("2", request.queryParameter("q"))
    }

    @Test
    fun `J4 merges continuous archive chunks into records`() = runBlocking {
        server.enqueue(json("""{"timeline":[
            {"start_time":0,"duration":1000,"playback_allowed":true,"type":2},
            {"start_time":1150,"duration":500,"playback_allowed":true,"type":2},
            {"start_time":5000,"duration":100,"playback_allowed":false,"type":2}]}"""))
        val records = sdk(server).api5Service!!.getArchiveRecords("cam1", Date(1500), Date(10_000)).executeAsync().records

        // The first two chunks are expected to merge into one record: 0 to 1150 + 500 = 1650 ms,
        // despite the 150 ms gap. The unplayable chunk at 5000 stays separate.
        assertEquals(listOf(0L to 1650L, 5000L to 100L), records.map { it.startTime to it.duration })
        // The dates are sent as whole Unix seconds: Date(1500) is expected as 2 and Date(10_000)
        // as 10.
        assertEquals("""{"start_time":2,"end_time":10}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun `J5 updates a camera config and waits until it is synced`() {
        server.enqueue(json("""{"state":"OK","config":{"upside_down":{"value":false,"state":"SYNCING"}}}"""))
        server.enqueue(json("""{"config":{"upside_down":{"value":true,"state":"OK"}}}"""))
        val states = LinkedBlockingQueue<NetworkCallState<Map<String, CameraConfig>>>()
        // The first reply leaves upside_down in SYNCING, so the job is expected to ask again. It
        // should report Prepared first, then Succeeded only from the second reply, where the value
        // is true and OK.
        sdk(server).api5Service!!.updateCameraConfig("cam1", mapOf("upside_down" to true), 10L, 10L) { states.add(it) }

        assertTrue(states.poll(10, TimeUnit.SECONDS) is NetworkCallState.Prepared)
        val done = states.poll(10, TimeUnit.SECONDS) as NetworkCallState.Succeeded
        assertEquals(CameraConfigState.OK, done.value.getValue("upside_down").state)
        assertEquals(true, done.value.getValue("upside_down").value)
        val update = server.takeRequest()
        assertEquals("/cameras/cam1/config?op=UPDATE&access_token=$TOKEN", update.path)
        assertTrue(update.body.readUtf8().contains("\"patch\":{\"upside_down\":true}"))
    }

    @Test
    fun `J6 finds events with dates sent and read as Unix seconds`() = runBlocking {
        server.enqueue(json("""[{"id":"e1","type":"motion/started","time":1700000000.5}]"""))
        val events = sdk(server).api5Service!!.getEvents(EventsFilter(startTime = Date(1_600_000_000_000))).executeAsync()

        assertEquals(Date(1_700_000_000_500), events.single().timestamp)
        // 1_600_000_000_000 ms goes out as 1600000000 s. The reply's 1700000000.5 s comes back as
        // 1_700_000_000_500 ms, keeping the fraction.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"start_time\":1600000000"))
    }

    @Test
    fun `J7 scans and joins a wifi network of a server`() = runBlocking {
        val api = sdk(server).api5Service!!
        server.enqueue(json("""{"networks":[{"signal":-40.0,"protection":"WPA2","ssid":"home"}]}"""))
        server.enqueue(json("{}"))
        val network = api.getServerWifiNetworks("srv1").executeAsync().networks.single()
        // The scanned SSID and protection are passed straight into the join request, whose body
        // lists them with the password.
        api.connectServerToWifi("srv1", network.ssid!!, "secret", network.protection).executeAsync()

        assertEquals(WifiProtection.WPA2, network.protection)
        assertEquals("/servers/srv1/wifi?op=SCAN&access_token=$TOKEN", server.takeRequest().path)
        assertEquals("""{"ssid":"home","password":"secret","protection":"WPA2"}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun `J8 reports a vulnerable password as its own error`() {
        server.enqueue(json("""{"code":"VULNERABLE_PASSWORD","message":"Password is too common"}""", 400))
        // runCatching turns the thrown error into a value, so its type can be checked instead of
        // failing the test.
        val error = runCatching { runBlocking { sdk(server).publicApi5Service!!.checkPasswordVulnerability("123456").executeAsync() } }
            .exceptionOrNull()

        assertTrue(error is PasswordVulnerabilityError)
        assertEquals("Password is too common", (error as PasswordVulnerabilityError).originMessage)
        assertEquals("""{"password":"123456"}""", server.takeRequest().body.readUtf8())
    }
}

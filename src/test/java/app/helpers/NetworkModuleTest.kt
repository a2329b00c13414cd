/*
 * Checks NetworkModule's OkHttp pieces against a MockWebServer. The interceptor from
 * provideInterceptor is fed by the fake contract, a B3 builder, a cookie callback and a recording
 * sink. The first test sends two calls through one interceptor, so the second can carry state
 * taken from the first response. The second test looks only at the pinner and hostname verifier of
 * the client from provideClient.
 */
package app.helpers

import android.app.Application
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.lang.reflect.Proxy
import javax.net.ssl.SSLSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.jakewharton.threetenabp.AndroidThreeTen
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkModuleTest {

    /** As App.onCreate does before anything reads a time zone (the interceptor's UserTm header does). */
    @Before
    fun initTimeZones() = AndroidThreeTen.init(RuntimeEnvironment.getApplication())

    @Test
    fun interceptorAddsTheCheckoutHeadersAndKeepsTheStickyPod() {
        val handled = mutableListOf<Int>()
        // buildKey returns a different string for true and false, so the Cookie header shows which
        // one the interceptor asked for; handleResponse records each status code it sees.
        val cookies = object : ResponseCallback {
            override fun handleResponse(response: Response) {
                handled += response.code
            }

            override fun buildKey(param: Boolean) = if (param) "public-cookies" else "session-cookies"
        }
        val b3 = B3HeaderBuilder()
        val interceptor = NetworkModule().provideInterceptor(
            object : GlobalExceptionHandler {}, b3, FakeContract(), cookies, RecordingSink()
        )
        MockWebServer().use { server ->
            server.enqueue(MockResponse().addHeader("set-cookie", "s=1").addHeader("x-pod-sticky", "pod-7"))
            server.enqueue(MockResponse())
            val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
            client.newCall(Request.Builder().url(server.url("/v1/sessionId")).build()).execute().close()
            client.newCall(Request.Builder().url(server.url("/v1/paymentOrder")).build()).execute().close()

            val first = server.takeRequest()
            val second = server.takeRequest()
            // The sessionId call gets the public key and the paymentOrder call the session one;
            // the sticky pod from the first response appears only on the second request.
            assertEquals("public-cookies", first.getHeader("Cookie"))
            assertEquals("session-cookies", second.getHeader("Cookie"))
            assertNull(first.getHeader("x-pod-sticky"))
            assertEquals("pod-7", second.getHeader("x-pod-sticky"))
            assertEquals("42", first.getHeader("orderNumber"))
            assertEquals("7", first.getHeader("X-Net-Add-Source"))
            assertEquals("shop", first.getHeader("appName"))
            assertEquals(b3.traceId, first.getHeader("x-b3-traceid"))
            assertEquals(b3.spanId, first.getHeader("x-b3-spanid"))
            // RqUID must be 32 lowercase hex characters, and UserTm a date-time to the second with
            // a numeric UTC offset.
            assertTrue(first.getHeader("RqUID")!!.matches(Regex("[0-9a-f]{32}")))
            assertTrue(first.getHeader("UserTm")!!.matches(Regex("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d[+-]\\d\\d:\\d\\d")))
            assertEquals(listOf(200, 200), handled)
        }
    }

    @Test
    fun clientPinsTheSdkHostsAndRefusesOtherHosts() {
        val client = NetworkModule.provideClient(OkHttpClient.Builder())
        assertTrue(client.certificatePinner.pins.any { it.pattern == "api.north.example" })
        // A proxy SSLSession that fails the test if any of its methods is called, so the verifier
        // must refuse this host without looking at the session.
        val untouched = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SSLSession::class.java)) { _, _, _ ->
            throw AssertionError("an untrusted host needs no session")
        } as SSLSession
        assertFalse(client.hostnameVerifier.verify("evil.example", untouched))
    }
}

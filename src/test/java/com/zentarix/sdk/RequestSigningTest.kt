/*
 * Checks request signing by recomputing the expected cs value from a recorded request and
 * comparing the cseq of two calls. Signing is expected only when both the client's signing flag
 * and the token's hmac_secret are set. The second test turns on each one alone and finds no cs.
 */
package com.zentarix.sdk

import android.app.Application

import com.zentarix.sdk.network.data.v5.ImageQuality
import com.zentarix.sdk.network.data.v5.auth.AccessToken
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestSigningTest {
    private val server = localServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Lowercase two-digit hex of each byte, the form in which cs is compared.
     */
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    @Test
    fun `a signed request carries a sequence and the hmac of its own hash`() = runBlocking {
        val token = AccessToken.fromJson(tokenJson(server, secret = "s3cret"))
        val api = sdk(server, token = token, signing = true).api5Service!!
        repeat(2) { server.enqueue(json("""{"url":"rtsp://x"}""")) }
        api.getLiveStreamUrl("cam1", ImageQuality.LOW).executeAsync()
        api.getLiveStreamUrl("cam1", ImageQuality.LOW).executeAsync()

        val (first, second) = List(2) { server.takeRequest().requestUrl!! }
        // Everything before &cs= is what was signed, so cs must be the last query parameter.
        val query = first.encodedQuery!!.substringBefore("&cs=")
        // The expected cs is HMAC-SHA1, keyed by the token's secret, over the hex text of SHA-1 of
        // "METHOD:path:query:", trailing colon included.
        val hash = hex(MessageDigest.getInstance("SHA-1").digest("GET:/cameras/cam1/live_stream:$query:".toByteArray()))
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec("s3cret".toByteArray(), "HmacSHA1")) }
        assertEquals(hex(mac.doFinal(hash.toByteArray())), first.queryParameter("cs"))
        assertEquals(TOKEN, first.queryParameter("access_token"))
        // One session per token, and each request gets the next tick.
        val (session1, tick1) = first.queryParameter("cseq")!!.split(":")
        val (session2, tick2) = second.queryParameter("cseq")!!.split(":")
        assertEquals(session1, session2)
        // Only the order of the ticks is checked, not a step of exactly one.
        assertTrue(tick2.toLong() > tick1.toLong())
    }

    @Test
    fun `without the client setting or a secret nothing is signed`() = runBlocking {
        repeat(2) { server.enqueue(json("""{"url":"rtsp://x"}""")) }
        sdk(server, signing = true).api5Service!!.getLiveStreamUrl("cam1", ImageQuality.LOW).executeAsync()
        sdk(server, token = AccessToken.fromJson(tokenJson(server, secret = "s3cret"))).api5Service!!
            .getLiveStreamUrl("cam1", ImageQuality.LOW).executeAsync()

        repeat(2) { assertNull(server.takeRequest().requestUrl!!.queryParameter("cs")) }
    }
}

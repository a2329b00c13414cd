/*
 * Feeds queued answers from a local server to the camera list call of the v5 service and checks
 * which NetworkError subclass comes out. errorFor queues one answer, builds a new SDK, runs the
 * call and returns the thrown error. A body's code, message and the HTTP status together choose
 * the subclass. The last test queues three answers in order to trace a token refresh followed by a
 * retry.
 */
package com.zentarix.sdk

import android.app.Application

import com.zentarix.sdk.network.data.error.AuthError
import com.zentarix.sdk.network.data.error.GenericError
import com.zentarix.sdk.network.data.error.JsonMalformedError
import com.zentarix.sdk.network.data.error.LimitExceededError
import com.zentarix.sdk.network.data.error.NetworkError
import com.zentarix.sdk.network.data.error.NotFoundError
import com.zentarix.sdk.network.data.error.TwoFaError
import com.zentarix.sdk.network.data.error.WrongOtpError
import com.zentarix.sdk.network.data.error.WrongPhoneNumberOtpError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMappingTest {
    private val server = localServer()

    @After
    fun stop() = server.shutdown()

    private fun errorFor(code: Int, body: String): NetworkError {
        server.enqueue(json(body, code))
        // runCatching captures the thrown error. If the call succeeds, the cast of null fails the
        // test.
        return runCatching { runBlocking { sdk(server).api5Service!!.getCameras().executeAsync() } }
            .exceptionOrNull() as NetworkError
    }

    @Test
    fun `v5 codes map to their errors and unknown ones stay generic`() {
        // For a 400, the code string chooses the subclass.
        assertTrue(errorFor(400, """{"code":"OTP_MISMATCH","message":"m"}""") is WrongOtpError)
        // Recognised by the message starting with "Invalid mobile number". The lowercase variant
        // below stays generic, so the match is case-sensitive.
        assertTrue(errorFor(400, """{"code":"BAD_REQUEST","message":"Invalid mobile number: 12"}""") is WrongPhoneNumberOtpError)
        val other = errorFor(400, """{"code":"BAD_REQUEST","message":"invalid mobile number: 12"}""")
        assertEquals(GenericError::class, other::class)
        // toString joins the class name, the HTTP status and the code.
        assertEquals("GenericError.400.BAD_REQUEST", other.toString())
        // retry_in is given in seconds: 1.5 s becomes 1500 ms.
        assertTrue(errorFor(429, """{"error":"slow_down","reason":"TOO_MANY_LOG_IN_ATTEMPTS","retry_in":1.5}""")
            .let { it is TwoFaError.TooManyLoginAttemptsError && it.retryInMillis == 1500L })
        // A revoked token ends the session at once: no refresh is tried.
        assertTrue(errorFor(401, """{"code":"TOKEN_REVOKED","message":"Token closed"}""").let { it is AuthError && it.isAccountDeactivated })
    }

    @Test
    fun `v4 errors map by HTTP status first and by code number after`() {
        // The same body gives NotFoundError for a 404 and LimitExceededError for a 400 by code
        // 20003. The HTTP status is checked before the code.
        assertTrue(errorFor(404, """{"code_alias":"LIMIT","code":20003,"message":"m","details":{}}""") is NotFoundError)
        assertTrue(errorFor(400, """{"code_alias":"LIMIT","code":20003,"message":"m","details":{}}""") is LimitExceededError)
    }

    @Test
    fun `an unparsable error body keeps its text`() {
        val error = errorFor(418, "{oops")
        assertTrue(error is JsonMalformedError)
        // originMessage keeps the raw body that could not be parsed.
        assertEquals("{oops", error.originMessage)
    }

    @Test
    fun `an expired token is refreshed once and the call retried with the new one`() = runBlocking {
        val sdk = sdk(server)
        // The queue holds the expired-token answer, then the refresh answer carrying "tok-new",
        // then the list for the retried call.
        server.enqueue(json("""{"code":"TOKEN_EXPIRED","message":"Token expired"}""", 401))
        server.enqueue(json(tokenJson(server).replace(TOKEN, "tok-new")))
        server.enqueue(json("[]"))

        assertEquals(emptyList<Any>(), sdk.api5Service!!.getCameras().executeAsync())
        // The first request carried the old token as its access_token query parameter.
        assertEquals(TOKEN, server.takeRequest().requestUrl!!.queryParameter("access_token"))
        val refresh = server.takeRequest().body.readUtf8()
        // The refresh request is form-encoded with the refresh_token grant. The body is also
        // passed as the failure message.
        assertTrue(refresh, refresh.contains("grant_type=refresh_token") && refresh.contains("refresh_token=ref-1"))
        // The retried call carries the new token.
        assertEquals("tok-new", server.takeRequest().requestUrl!!.queryParameter("access_token"))
    }
}

/*
 * Exercises the session repository against the mock server that ApiTestBase provides. Login posts
 * the e-mail and password as JSON to /api/login/ and returns the key from the answer. After
 * saveToken, isLogin is true and every later request carries "Token <key>" in Authorization, until
 * removeToken clears it. A 401 answer makes login return null and records an UnauthorizedError
 * that lastError() reads back.
 */
package com.jalbemex.office.data

import com.jalbemex.office.data.api.SessionApi
import com.jalbemex.office.data.repositories.SessionRepositoryImpl
import com.jalbemex.office.utils.errors.ErrorState
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Sign-in (job A2), the stored token and the session header every later call carries (A9). */
class SessionTest : ApiTestBase() {

    /**
     * Lazy, so retrofit is read when a test first uses the repository rather than when the test
     * instance is built.
     */
    private val repository by lazy { SessionRepositoryImpl(retrofit.create(SessionApi::class.java)) }

    @Test
    fun loginSendsCredentialsAndTheSavedTokenGoesOnLaterCalls() = runBlocking {
        // MockWebServer answers requests in the order responses were enqueued, so the answer must
        // be queued before the call that consumes it.
        server.enqueue(MockResponse().setBody("""{"key": "abc123"}"""))
        val key = repository.login("user@mail.example", "secret")
        assertEquals("abc123", key)
        val login = server.takeRequest()
        assertEquals("/api/login/", login.path)
        assertEquals("""{"email":"user@mail.example","password":"secret"}""", login.body.readUtf8())
        // No token has been saved yet, so the first login goes out without an Authorization
        // header.
        assertNull(login.getHeader("Authorization"))

        repository.saveToken(key!!)
        assertTrue(repository.isLogin())
        // The second login serves only to produce a request; its "next" key is ignored and only
        // the header it carries is checked.
        server.enqueue(MockResponse().setBody("""{"key": "next"}"""))
        repository.login("user@mail.example", "secret")
        assertEquals("Token abc123", server.takeRequest().getHeader("Authorization"))

        repository.removeToken()
        assertFalse(repository.isLogin())
    }

    @Test
    fun unauthorizedAnswerIsReportedAsUnauthorizedError() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"detail": "bad token"}"""))
        // A 401 does not throw out of login: it yields null, and the error keeps the status code
        // and the raw response body as its message.
        assertNull(repository.login("user@mail.example", "wrong"))
        val error = lastError() as ErrorState.UnauthorizedError
        assertEquals(401, error.code)
        assertEquals("""{"detail": "bad token"}""", error.message)
    }
}

/*
 * Tests CounterMessageRepositoryImpl against the base class's MockWebServer. updateCounter reads
 * two counters, one for notifications and one for messages, and publishes them together in
 * chatCounters. On failure it publishes zeros and hands an ErrorState to ApiExceptionHandler.
 * Failing cases enqueue two responses because one update makes two calls. The main looper is idled
 * before results are read.
 */
package com.jalbemex.office.data

import android.os.Looper
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.repositories.CounterMessageRepositoryImpl
import com.jalbemex.office.utils.errors.ErrorState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The unread badge of the chat tab (job E1), and how a failed call reaches ApiExceptionHandler
 * (exception_hanlder): one ErrorState per kind of failure, and a zero count instead of a stale one.
 */
class ErrorMappingTest : ApiTestBase() {

    /**
     * Builds its own Retrofit without SessionInterceptor, so a test can pass a client with a short
     * read timeout.
     */
    private fun repository(client: OkHttpClient = OkHttpClient()) = CounterMessageRepositoryImpl(
        Retrofit.Builder().baseUrl(server.url("/api/")).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(MainApi::class.java)
    )

    private fun counters(repository: CounterMessageRepositoryImpl): Pair<Int, Int> {
        shadowOf(Looper.getMainLooper()).idle()
        val value = repository.chatCounters.value!!
        return value.countUnreadNotification to value.countUnreadMessages
    }

    @Test
    fun countersComeFromBothEndpoints() = runBlocking {
        server.dispatcher = object : Dispatcher() {
            // Answers by path, so each counter call gets its own body whatever the call order; any
            // other path gets a 404.
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/api/unread-notifications-counter/" -> MockResponse().setBody("""{"counter": 2}""")
                "/api/unread-messages-counter/" -> MockResponse().setBody("""{"counter": 5}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val repository = repository()
        repository.updateCounter()
        assertEquals(2 to 5, counters(repository))
    }

    @Test
    fun failedAnswersAreMappedToTheirErrorStates() = runBlocking {
        val repository = repository()
        server.enqueue(MockResponse().setResponseCode(500).setBody("oops"))
        server.enqueue(MockResponse().setResponseCode(500).setBody("oops"))
        repository.updateCounter()
        // Two 500 answers leave both counters at 0 and report an UnsuccessfulCallError with the
        // status and raw body, 500 and oops.
        assertEquals(0 to 0, counters(repository))
        val unsuccessful = lastError() as ErrorState.UnsuccessfulCallError
        assertEquals(500 to "oops", unsuccessful.code to unsuccessful.message)

        server.enqueue(MockResponse().setResponseCode(401).setBody("no"))
        server.enqueue(MockResponse().setResponseCode(401).setBody("no"))
        repository.updateCounter()
        // A 401 maps to UnauthorizedError instead.
        assertEquals(401, (lastError() as ErrorState.UnauthorizedError).code)

        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setResponseCode(204))
        repository.updateCounter()
        // A 204 carries no body, which is reported as ResponseBodyError.
        assertTrue(lastError() is ErrorState.ResponseBodyError)
    }

    @Test
    fun noAnswerIsATimeout() = runBlocking {
        // With a 200 ms read timeout and NO_RESPONSE, both calls time out, giving zero counters
        // and TimeOutCallError.
        val repository = repository(OkHttpClient.Builder().readTimeout(200, TimeUnit.MILLISECONDS).build())
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        repository.updateCounter()
        assertEquals(0 to 0, counters(repository))
        assertTrue(lastError() is ErrorState.TimeOutCallError)
    }
}

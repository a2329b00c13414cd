/*
 * Builds the message repository and its services by hand instead of through PririNor.create, with
 * the API pointed at a MockWebServer that answers from a queue. It also decodes and encodes socket
 * frames with the event serializer directly. tearDown flushes the repository's messages and shuts
 * the server, so each test starts with an empty store and an empty queue.
 */
package com.pririnor.pririnor_sdk

import com.pririnor.pririnor_sdk.datasource.database.models.MessageDb
import com.pririnor.pririnor_sdk.datasource.network.HttpClient
import com.pririnor.pririnor_sdk.datasource.network.events.BaseEvent
import com.pririnor.pririnor_sdk.datasource.network.events.ChangeOperator
import com.pririnor.pririnor_sdk.datasource.network.events.ConfirmEvent
import com.pririnor.pririnor_sdk.datasource.network.events.MessageEvent
import com.pririnor.pririnor_sdk.datasource.network.events.SocketEvent
import com.pririnor.pririnor_sdk.datasource.network.models.MessageDto
import com.pririnor.pririnor_sdk.datasource.serializers.EventTypeSerializer
import com.pririnor.pririnor_sdk.datasource.services.ApiServiceImpl
import com.pririnor.pririnor_sdk.datasource.utils.NetworkResult
import com.pririnor.pririnor_sdk.datasource.utils.database
import com.pririnor.pririnor_sdk.datasource.utils.format
import com.pririnor.pririnor_sdk.domain.entities.DeliveryStatus
import com.pririnor.pririnor_sdk.exceptions.NetworkException
import com.pririnor.pririnor_sdk.repositories.MessageRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules under the jobs: socket frame decoding, how the cache merges server copies into local
 * messages, and how failed requests become NetworkException. Robolectric runs it too, since
 * OkHttp takes the android classes on the class path for a device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RulesTest {
    private val server = MockWebServer()
    private val settings by lazy {
        // The socket URL stays http, since no socket is opened here.
        Settings("widget", server.url("/").toString(), server.url("/socket").toString())
    }
    private val repository by lazy {
        MessageRepositoryImpl(settings, database(settings), ApiServiceImpl(HttpClient(settings), settings))
    }

    @After
    fun tearDown() = runBlocking {
        repository.flushMessages()
        server.shutdown()
    }

    @Test
    fun socketEventSerializerReadsEachFrameShape() {
        // Chooses the SocketEvent variant from the shape of the frame. A frame with action_name
        // becomes Action, one with only event_id becomes ID, a bare string becomes Simple, and any
        // other object becomes Unknown.
        val serializer = EventTypeSerializer(BaseEvent.serializer())
        fun decode(text: String) = format.decodeFromString(serializer, text)

        // The frame has both action_name and event_id and decodes to an Action, so action_name
        // decides the variant.
        val action = decode("""{"action_name":"change operator","event_id":"e2","data":{"name":"Anna"}}""")
        assertEquals(SocketEvent.Action("change operator", ChangeOperator("Anna")), action)
        assertEquals(SocketEvent.ID("e1", ConfirmEvent("e1")), decode("""{"event_id":"e1"}"""))
        assertEquals(SocketEvent.Simple("ping"), decode("\"ping\""))
        assertEquals(SocketEvent.Unknown(format.parseToJsonElement("""{"a":1}""") as JsonObject), decode("""{"a":1}"""))
        // An action_name with no known event throws IllegalStateException instead of becoming
        // Unknown.
        assertThrows(IllegalStateException::class.java) { decode("""{"action_name":"bye"}""") }

        val confirm = SocketEvent.Action(ConfirmEvent.ACTION_NAME, ConfirmEvent("e1"))
        // Encoding an Action writes action_name and data, while encoding an ID writes only
        // event_id.
        assertEquals("""{"action_name":"event_confirm","data":{"event_id":"e1"}}""", format.encodeToString(serializer, confirm))
        assertEquals("""{"event_id":"e1"}""", format.encodeToString(serializer, SocketEvent.ID("e1", ConfirmEvent("e1"))))
    }

    @Test
    fun serverCopiesMergeIntoTheLocalMessage() = runBlocking {
        // addMessage returns the stored message with its local id, which the echo below refers to.
        val local = repository.addMessage(MessageDb().apply { text = "hi" })
        repository.updateMessage(local, SendMessageNotDelivered)
        // The status update is read back through the messages flow.
        assertEquals(DeliveryStatus.NOT_DELIVERED, repository.messages.first().single().status)

        // The echo names the local id as remote_id: it completes the message rather than adding one.
        repository.createOrUpdateMessage(MessageEvent(5, "hi", 100, attachments = null, remoteId = local.id.toString()))
        // A fetched copy is matched by the server id.
        repository.createOrUpdateMessages(listOf(MessageDto(5, 1, 1, 2, "hi!", 1, 100)))
        // single shows that both server copies merged into the one local row.
        val merged = repository.messages.first().single()
        // The local id stays, realId comes from the server, the text comes from the fetched copy,
        // and the status becomes SENT.
        assertEquals(local.id.toString(), merged.id)
        assertEquals(5L, merged.realId)
        assertEquals("hi!", merged.text)
        assertEquals(DeliveryStatus.SENT, merged.status)
        // With neither id given, no message is returned.
        assertNull(repository.getMessage(null, null))
    }

    @Test
    fun failedRequestsBecomeNetworkExceptions() = runBlocking {
        // Each request takes the next queued answer, so the order of the calls below must match
        // this order.
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"status":4031,"message":"bad token"}"""))
        server.enqueue(MockResponse().setResponseCode(502).setBody("<html>"))
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"status":null,"error":null}"""))
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"unexpected":1}"""))

        // The cast throws if the call succeeded, which fails the test.
        fun NetworkResult<*>.error() = (this as NetworkResult.Error).exception
        val forbidden = repository.start("ck").error()
        // The status and message in the JSON body win over the HTTP code, so the result is 4031
        // rather than 403.
        assertEquals(4031 to "bad token", forbidden.statusCode to forbidden.statusMessage)
        val badGateway = repository.read("ck").error()
        // A body that is not JSON on 502 gives a fixed message.
        assertEquals(502 to "Server is unavailable", badGateway.statusCode to badGateway.statusMessage)
        // A null status in the body falls back to the HTTP code, 500.
        assertEquals(500, repository.read("ck").error().statusCode)
        // A 200 answer whose body has the wrong shape gives status code 0.
        assertEquals(0, repository.start("ck").error().statusCode)
    }
}

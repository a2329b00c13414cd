/*
 * Each test gets a fresh ChatServer and SDK client. It drives one job through the SDK's suspend
 * calls, waits on the SDK's flows until they reach the expected state, and then checks what
 * reached the server. Every test body runs under a 20-second timeout, so a flow that never reaches
 * the awaited state fails the test instead of hanging it. startSession comes first in each test:
 * the later calls send the client key from /start and use the socket it opens.
 */
package com.pririnor.pririnor_sdk

import com.pririnor.pririnor_sdk.datasource.services.ConnectionState
import com.pririnor.pririnor_sdk.domain.entities.DeliveryStatus
import com.pririnor.pririnor_sdk.domain.entities.Message
import com.pririnor.pririnor_sdk.domain.entities.MessageType
import com.pririnor.pririnor_sdk.exceptions.NetworkException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The chat jobs through the client that PririNor.create builds, against a local ChatServer.
 * The SDK needs no app, so a plain Application runs it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PririNorJobsTest {
    private lateinit var server: ChatServer
    private lateinit var sdk: IPririNor

    @Before
    fun setUp() {
        server = ChatServer()
        // Built from the ChatServer settings with the Robolectric application as context.
        sdk = PririNor.create(server.settings, RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = runBlocking {
        // The SDK is stopped, its stored data flushed, and then closed, and only after that is the
        // server shut down. The next test then starts with no stored client key.
        sdk.stop()
        sdk.flushAll()
        sdk.close()
        server.shutdown()
    }

    /**
     * withTimeout cancels the block after 20 seconds and throws, which fails the test.
     */
    private fun test(block: suspend CoroutineScope.() -> Unit) = runBlocking { withTimeout(20_000, block) }

    /**
     * Suspends until the messages flow emits a list that matches the predicate, then returns that
     * list.
     */
    private suspend fun messagesWhere(predicate: (List<Message>) -> Boolean) = sdk.messages.first(predicate)

    private suspend fun startSession() {
        // start returns the client key taken from the /start answer.
        assertEquals("ck1", sdk.start())
        sdk.connectionStatus.first { it == ConnectionState.CONNECTED }
        // Also waits for the server end of the socket, so tests can send frames right after this
        // returns.
        server.socket.await()
    }

    @Test
    fun startOpensSessionSocketAndSendsClientParams() = test {
        startSession()
        // The first start sends an empty client_key.
        assertEquals("/start?id=widget&client_key=", server.calls("/start").single().path)
        // The socket is opened with the key received from /start.
        assertTrue(server.socketRequest.await().contains("client_key=ck1"))

        sdk.sendClientParams("Ann", "+100")
        val params = server.calls("/send_client_params").single().json
        assertEquals("ck1", params["client_id"]!!.jsonPrimitive.content)
        // The phone travels nested under data, next to the top-level client_id.
        assertEquals("+100", params["data"]!!.jsonObject["phone"]!!.jsonPrimitive.content)

        // A later start resumes the stored session, until flushAll forgets it.
        sdk.stop()
        sdk.start()
        // After stop, a new start sends the stored key ck1.
        assertEquals("/start?id=widget&client_key=ck1", server.calls("/start").last().path)
        sdk.stop()
        // The static flushAll, given only a context, also forgets the stored key.
        PririNor.flushAll(RuntimeEnvironment.getApplication())
        sdk.start()
        assertEquals("/start?id=widget&client_key=", server.calls("/start").last().path)
    }

    @Test
    fun sentMessageIsDeliveredAndItsEchoUpdatesIt() = test {
        startSession()
        sdk.sendMessage("hi")
        // single also proves that only one message exists.
        val sent = messagesWhere { list -> list.any { it.status == DeliveryStatus.SENT } }.single()
        // The client's own message has type IN, while an operator's message has type OUT.
        assertEquals(MessageType.IN, sent.type)
        val inbox = server.calls("/inbox").single().json
        assertEquals("hi", inbox["text"]!!.jsonPrimitive.content)
        // client_id is the local message id. The echo sends that id back as remote_id.
        assertEquals(sent.id, inbox["client_id"]!!.jsonPrimitive.content)

        server.socket.await().send(
            """{"action_name":"message","data":{"id":78,"text":"hi","sent_at":1700000000,"attachments":null,"remote_id":"${sent.id}"}}"""
        )
        val echoed = messagesWhere { list -> list.any { it.realId == 78L } }.single()
        // The echo keeps the local id and adds the server id 78 as realId, updating the message
        // rather than adding a second one.
        assertEquals(sent.id, echoed.id)
        assertEquals(MessageType.IN, echoed.type)
    }

    @Test
    fun operatorMessageFromSocketIsStored() = test {
        startSession()
        server.socket.await().send(
            """{"action_name":"message","data":{"id":77,"text":"Hello from support","sent_at":1700000100,"attachments":null}}"""
        )
        val received = messagesWhere { it.isNotEmpty() }.single()
        assertEquals("Hello from support", received.text)
        assertEquals(MessageType.OUT, received.type)
        // sent_at, in epoch seconds, becomes the message date.
        assertEquals(1700000100L, received.date.epochSeconds)
    }

    @Test
    fun undeliveredMessageIsResentAfterFetchUnlessItsAttachmentFailed() = test {
        startSession()
        // The next /inbox call and the next /upload_attach call each answer 500 once.
        server.failInbox = 1
        server.failUpload = 1
        // Started before the send so the collector is already waiting when the error is emitted.
        val error = async { sdk.error.first() }
        sdk.sendMessage("retry me")
        // The status code comes from the 500 answer of /inbox.
        assertEquals(500, (error.await() as NetworkException).statusCode)
        // An empty text with an attachment. The first upload fails, so this message also stays
        // NOT_DELIVERED.
        sdk.sendMessage("", AttachedFile("/tmp/a.png", "a.png", "image/png", byteArrayOf(1)))
        messagesWhere { list -> list.size == 2 && list.all { it.status == DeliveryStatus.NOT_DELIVERED } }

        // Fetching messages also resends the undelivered text message.
        sdk.fetchMessages()
        val messages = messagesWhere { list -> list.any { it.status == DeliveryStatus.SENT } }
        assertEquals("retry me", messages.single { it.status == DeliveryStatus.SENT }.text)
        val unsent = messages.single { it.status == DeliveryStatus.NOT_DELIVERED }
        // The attachment carries its own status, which stays NOT_DELIVERED too.
        assertEquals(DeliveryStatus.NOT_DELIVERED, unsent.attachments!!.single().status)
        // The failed upload is not sent again: its bytes are not kept.
        assertEquals(1, server.calls("/upload_attach").size)
        // The destructuring needs at least two /inbox calls. Both carry the same client_id, so the
        // resend reuses the local message instead of creating a new one.
        val (first, second) = server.calls("/inbox").map { it.json["client_id"] }
        assertEquals(first, second)
    }

    @Test
    fun fetchAndReadMessages() = test {
        startSession()
        // Changed before the fetch, because the dispatcher reads this body on each request.
        server.messagesBody = """{"chat_center":{"id":1},"operator":{"name":"Anna"},"messages":[
            {"id":10,"from":5,"read":1,"status":2,"text":"Hello","type":2,"date":1700000000}]}"""
        sdk.fetchMessages()
        assertEquals("Hello", messagesWhere { it.isNotEmpty() }.single().text)
        assertEquals("Anna", sdk.operator.value?.name)
        sdk.fetchNewMessages()
        // The path is cut after its second "&", which leaves the created_after parameter. The
        // first fetch asks from 0, and fetchNewMessages asks from the date of the newest stored
        // message, 1700000000.
        assertEquals(
            listOf("created_after=0", "created_after=1700000000"),
            server.calls("/messages").map { it.path.substringAfter("&").substringAfter("&") }
        )

        sdk.read()
        assertEquals("ck1", server.calls("/read").single().json["client_id"]!!.jsonPrimitive.content)
    }

    @Test
    fun attachmentIsUploadedThenSentWithItsLink() = test {
        startSession()
        val bytes = byteArrayOf(1, 2, 3)
        sdk.sendMessage("", AttachedFile("/tmp/my photo.png", "my photo.png", "image/png", bytes))
        val sent = messagesWhere { list -> list.any { it.status == DeliveryStatus.SENT } }.single()
        // The server returns "/files/1.png", and the link becomes baseUrl plus "files/1.png".
        // Since baseUrl ends with "/", there is no double slash.
        assertEquals(server.settings.baseUrl + "files/1.png", sent.attachments!!.single().link)

        val upload = server.calls("/upload_attach").single().body
        // The space in the file name is replaced by an underscore in the upload.
        assertTrue(upload.contains("filename=\"my_photo.png\""))
        // The upload body also carries the authToken "widget".
        assertTrue(upload.contains("widget"))
        val attachment = server.calls("/inbox").single().json["attachments"]!!.jsonArray.single().jsonObject
        // The /inbox call sends the server-relative link, not the full URL.
        assertEquals("/files/1.png", attachment["link"]!!.jsonPrimitive.content)
    }

    @Test
    fun operatorChangeTypingAndConfirmedEvents() = test {
        startSession()
        val socket = server.socket.await()
        socket.send("""{"action_name":"change operator","data":{"name":"Anna","avatar":"a.png"}}""")
        socket.send("""{"action_name":"change operator_typing","data":{"typing":true}}""")
        // operator stays null until a "change operator" frame arrives.
        assertEquals("Anna", sdk.operator.first { it != null }!!.name)
        // Waits until operatorTyping emits true.
        sdk.operatorTyping.first { it }

        // A frame that carries only an event_id must be answered with an event_confirm frame.
        // receive suspends until the client sends it.
        socket.send("""{"event_id":"e1"}""")
        assertEquals(
            """{"action_name":"event_confirm","data":{"event_id":"e1"}}""",
            server.fromClient.receive()
        )
    }
}

/*
 * Builds a MockWebServer whose dispatcher routes by path prefix and records every request except
 * the websocket upgrade. Tests read calls to see what the SDK sent. They await socket and
 * socketRequest to get the server end of the websocket and the URL the client opened it with. They
 * receive from fromClient to get frames the client sent. The server is started inside its
 * initializer, which runs before settings is built, so settings can take its URL. failInbox,
 * failUpload and messagesBody are read on each request, so a test may change them between SDK
 * calls.
 */
package com.pririnor.pririnor_sdk

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A local chat center for the tests: REST answers by path, and the websocket at /socket.
 * failInbox and failUpload make that many /inbox or /upload_attach calls answer 500 first.
 */
class ChatServer {
    /**
     * path keeps the query string. json parses the body again on every access and fails for a body
     * that is not a JSON object.
     */
    class Call(val path: String, val body: String) {
        val json: JsonObject get() = Json.parseToJsonElement(body).jsonObject
    }

    /**
     * The dispatcher runs on the server's threads while tests read from their own, hence a
     * copy-on-write list.
     */
    val calls = CopyOnWriteArrayList<Call>()
    /**
     * A CompletableDeferred takes only its first value. A later connection's complete is ignored,
     * so await always gives the first socket.
     */
    val socket = CompletableDeferred<WebSocket>()
    val socketRequest = CompletableDeferred<String>()
    /**
     * With an unlimited buffer, trySend from the listener never fails for lack of space.
     */
    val fromClient = Channel<String>(Channel.UNLIMITED)
    /**
     * Each failed answer lowers the count by one. At zero the route answers normally again.
     */
    var failInbox = 0
    var failUpload = 0
    var messagesBody = """{"chat_center":{"id":1},"messages":[]}"""

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Routing uses startsWith, so the query string after the path does not matter.
                val path = request.path ?: ""
                if (path.startsWith("/socket")) {
                    socketRequest.complete(path)
                    return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                        override fun onOpen(webSocket: WebSocket, response: Response) {
                            socket.complete(webSocket)
                        }

                        override fun onMessage(webSocket: WebSocket, text: String) {
                            fromClient.trySend(text)
                        }

                        // Closing back with the same code completes the close handshake the client
                        // started.
                        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                            webSocket.close(code, null)
                        }
                    })
                }
                // The body is kept as UTF-8 text. For an upload this is the raw multipart text,
                // including its filename header.
                calls.add(Call(path, request.body.readUtf8()))
                return when {
                    path.startsWith("/start") -> json("""{"client_key":"ck1","chat_center":{"id":1},"active_channel":1,"custom_fields":null}""")
                    path.startsWith("/messages") -> json(messagesBody)
                    // The failing branch comes before the normal one for the same prefix, so the
                    // failure count is spent first.
                    path.startsWith("/inbox") && failInbox > 0 -> {
                        failInbox--
                        json("""{"status":500,"error":"inbox down"}""").setResponseCode(500)
                    }
                    path.startsWith("/inbox") -> json("""{"success":true}""")
                    path.startsWith("/upload_attach") && failUpload > 0 -> {
                        failUpload--
                        json("""{"status":500,"error":"upload down"}""").setResponseCode(500)
                    }
                    // The answer maps the uploaded file name to its server path, which the SDK
                    // then sends on as the attachment link.
                    path.startsWith("/upload_attach") -> json("""{"my_photo.png":"/files/1.png"}""")
                    path.startsWith("/read") || path.startsWith("/send_client_params") -> json("{}")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        start()
    }

    val settings = Settings(
        authToken = "widget",
        baseUrl = server.url("/").toString(),
        socketUrl = server.url("/socket").toString().replaceFirst("http", "ws"),
    )

    /**
     * Matches by prefix against the path including its query, as the dispatcher does.
     */
    fun calls(prefix: String) = calls.filter { it.path.startsWith(prefix) }

    fun shutdown() = server.shutdown()

    private fun json(body: String) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(body)
}

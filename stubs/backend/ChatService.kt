/*
 * Stand-in for the support chat service that the bundled chat SDK (com.pririnor.pririnor_sdk) calls: its REST API
 * (/start, /messages, /inbox, /read, /upload_attach, /send_client_params and the files it stores) and its websocket.
 * That outside server is not rebuilt: this plain stand-in keeps each client's messages, read marks, params and uploaded
 * files in memory and answers in the shapes of the SDK's DTOs. A widget token it does not know answers 404, as does a
 * client key it did not give. A client's message sent to /inbox is kept and echoed on that client's socket with the
 * client's own id as remote_id; an operator's reply is posted through [reply] (as a test or an operator's desk would) and
 * reaches the client over its socket. REST listens with HTTPS on 127.0.0.1:[restPort], the socket with TLS on
 * 127.0.0.1:[socketPort] (path /ws/?widget_token=...&client_key=...); the app's settings (res/values/chat_service.xml)
 * name these ports and the widget token, and stubs/backend/hosts points chat.service.example here. Both use the
 * certificate of the key store that javax.net.ssl.trustStore names, as the Backend does.
 */
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.framing.CloseFrame
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.DefaultSSLWebSocketServerFactory
import org.java_websocket.server.WebSocketServer

class ChatService(
    private val restPort: Int = 8443,
    private val socketPort: Int = 8444,
    private val widgetToken: String = WIDGET_TOKEN,
) {

    /** A message of the chat: type 1 is the client's, 2 the operator's; read is 1 once its reader has read it. */
    class Message(
        val id: Long, val from: Int, val text: String, val type: Int, val date: Long,
        val attachments: List<Map<String, Any?>>, val remoteId: String?, var read: Int = 0,
    )

    class Client(val key: String, val id: Int) {
        val messages = CopyOnWriteArrayList<Message>()
        val params = LinkedHashMap<String, String>()
        val sockets = CopyOnWriteArrayList<WebSocket>()
    }

    class Upload(val contentType: String, val bytes: ByteArray)

    val clients = LinkedHashMap<String, Client>()
    val files = LinkedHashMap<String, Upload>()
    private var nextId = 1L
    private val gson = GsonBuilder().serializeNulls().create()
    private var rest: HttpsServer? = null
    private var socket: Socket? = null

    fun start(): ChatService {
        val ssl = sslContext()
        rest = HttpsServer.create(InetSocketAddress("127.0.0.1", restPort), 50).apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            executor = Executors.newCachedThreadPool()
            createContext("/") { exchange -> exchange.use { answer(it) } }
            start()
        }
        socket = Socket().apply {
            setWebSocketFactory(DefaultSSLWebSocketServerFactory(ssl))
            isReuseAddr = true
            start()
            started.await(10, TimeUnit.SECONDS)
            failure?.let { throw it }
        }
        return this
    }

    fun stop() {
        rest?.stop(0)
        rest = null
        socket?.stop(1000)
        socket = null
    }

    /** The operator's reply [text] to the client [clientKey]: kept, and sent on the client's open sockets. */
    fun reply(clientKey: String, text: String): Message = synchronized(this) {
        val client = clients.getValue(clientKey)
        val message = Message(nextId++, OPERATOR_ID, text, 2, now(), emptyList(), null)
        client.messages += message
        send(client, message)
        message
    }

    private fun send(client: Client, m: Message) {
        val event = gson.toJson(mapOf("action_name" to "message", "data" to mapOf("id" to m.id, "text" to m.text,
            "sent_at" to m.date, "attachments" to m.attachments.ifEmpty { null }, "remote_id" to m.remoteId, "type" to m.type)))
        client.sockets.forEach { runCatching { it.send(event) } }
    }

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val query = parseForm(uri.rawQuery)
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val json = if (type.contains("json") && body.isNotEmpty()) {
            runCatching { JsonParser.parseString(body.toString(Charsets.UTF_8)).asJsonObject }.getOrElse { JsonObject() }
        } else JsonObject()
        val form = if (type.startsWith("multipart/form-data")) multipart(body, type.substringAfter("boundary=")) else emptyList()
        val (code, reply) = synchronized(this) {
            route(exchange.requestMethod, uri.path, query, json, form)
        }
        val bytes = (reply as? Upload)?.bytes ?: gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", (reply as? Upload)?.contentType ?: "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(method: String, path: String, query: Map<String, String>, json: JsonObject,
                      form: List<Part>): Pair<Int, Any> {
        if (method == "GET" && path.startsWith("/files/")) return files[path]?.let { 200 to it } ?: notFound("No such file")
        val token = query["widget_token"] ?: query["id"] ?: json.str("widget_token")
            ?: form.firstOrNull { it.name == "[]widget_token" }?.text
        if (token != widgetToken) return notFound("Unknown widget")
        return when {
            method == "POST" && path == "/start" -> {
                val client = clients[query["client_key"]] ?: Client(UUID.randomUUID().toString(), (nextId++).toInt())
                clients[client.key] = client
                200 to mapOf("client_key" to client.key, "chat_center" to CHAT_CENTER, "active_channel" to 1, "custom_fields" to null)
            }
            method == "POST" && path == "/upload_attach" -> {
                val file = form.firstOrNull { it.name == "[]attachments" && it.fileName != null }
                    ?: return 400 to mapOf("status" to 400, "message" to "No file")
                val link = "/files/${nextId++}/${file.fileName}"
                files[link] = Upload(file.contentType ?: "application/octet-stream", file.bytes)
                200 to mapOf(file.fileName to link)
            }
            else -> {
                val client = clients[query["client_id"] ?: json.str("client_key") ?: json.str("client_id")]
                    ?: return notFound("Unknown client")
                client(method, path, query, json, client)
            }
        }
    }

    private fun client(method: String, path: String, query: Map<String, String>, json: JsonObject, client: Client): Pair<Int, Any> =
        when {
            method == "GET" && path == "/messages" -> {
                // created_after is whole seconds: a message of that same second is sent again, and the SDK keeps one copy.
                val after = query["created_after"]?.toLongOrNull() ?: 0
                200 to mapOf("chat_center" to CHAT_CENTER,
                    "operator" to (if (client.messages.any { it.type == 2 }) mapOf("name" to OPERATOR_NAME) else null),
                    "messages" to client.messages.filter { it.date >= after }.map {
                        mapOf("id" to it.id, "from" to it.from, "read" to it.read, "status" to 2, "text" to it.text,
                            "type" to it.type, "date" to it.date, "attachments" to it.attachments, "remote_id" to it.remoteId)
                    })
            }
            method == "POST" && path == "/inbox" -> {
                val attachments = json.getAsJsonArray("attachments")?.map { a ->
                    a.asJsonObject.entrySet().associate { (k, v) -> k to if (v.isJsonNull) null else v.asJsonPrimitive.let {
                        if (it.isNumber) it.asLong else it.asString } }
                }.orEmpty()
                val text = json.str("text").orEmpty()
                if (text.isEmpty() && attachments.isEmpty()) 400 to mapOf("status" to 400, "message" to "Empty message")
                else {
                    val remoteId = json.str("client_id")
                    val message = client.messages.firstOrNull { remoteId != null && it.remoteId == remoteId }
                        ?: Message(nextId++, client.id, text, 1, now(), attachments, remoteId).also { client.messages += it }
                    send(client, message)
                    200 to mapOf("success" to true)
                }
            }
            method == "POST" && path == "/read" -> {
                client.messages.filter { it.type == 2 }.forEach { it.read = 1 }
                200 to emptyMap<String, Any>()
            }
            method == "POST" && path == "/send_client_params" -> {
                json.getAsJsonObject("data")?.entrySet()?.forEach { (k, v) -> client.params[k] = v.asString }
                200 to emptyMap<String, Any>()
            }
            else -> notFound("Not found")
        }

    private fun notFound(message: String) = 404 to mapOf("status" to 404, "message" to message)

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun now() = System.currentTimeMillis() / 1000

    private fun parseForm(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    class Part(val name: String?, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
        val text get() = bytes.toString(Charsets.UTF_8)
    }

    /** The parts of a multipart/form-data body; ISO-8859-1 keeps each byte as one char. */
    private fun multipart(body: ByteArray, boundary: String): List<Part> {
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--${boundary.trim('"')}").drop(1).filter { it.contains("\r\n\r\n") }.map { part ->
            val headers = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            fun header(regex: String) = Regex(regex, RegexOption.IGNORE_CASE).find(headers)?.groupValues?.get(1)
            Part(header("\\bname=\"([^\"]*)\""), header("filename=\"([^\"]*)\""), header("Content-Type:\\s*([^\\r\\n;]+)"),
                content.toByteArray(Charsets.ISO_8859_1))
        }
    }

    /** The socket: each connection belongs to the client whose key its query names. */
    private inner class Socket : WebSocketServer(InetSocketAddress("127.0.0.1", socketPort)) {
        val started = CountDownLatch(1)
        var failure: Exception? = null

        override fun onStart() = started.countDown()

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            val query = parseForm(handshake.resourceDescriptor.substringAfter('?', ""))
            val client = synchronized(this@ChatService) { clients[query["client_key"]] }
            if (query["widget_token"] != widgetToken || client == null) conn.close(CloseFrame.POLICY_VALIDATION, "Unknown client")
            else client.sockets += conn
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            synchronized(this@ChatService) { clients.values.forEach { it.sockets.remove(conn) } }
        }

        // The client sends only confirmations of events that carried an event_id; this stand-in sends none.
        override fun onMessage(conn: WebSocket, message: String) = Unit

        /** An error of the server itself (no connection), such as a port in use, fails [start]. */
        override fun onError(conn: WebSocket?, ex: Exception) {
            if (conn == null) failure = ex.also { started.countDown() }
        }
    }

    companion object {
        /** The widget token that the app's settings (res/values/chat_service.xml) name. */
        const val WIDGET_TOKEN = "office-widget"
        const val OPERATOR_ID = 1000
        const val OPERATOR_NAME = "Operator"
        private val CHAT_CENTER = mapOf("id" to 1, "name" to "Support")
    }
}

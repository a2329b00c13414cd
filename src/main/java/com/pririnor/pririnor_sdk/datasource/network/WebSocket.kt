/*
 * Wraps a Ktor client on OkHttp with the WebSockets plugin, kept apart from the REST client, for
 * the chat socket.
 */
package com.pririnor.pririnor_sdk.datasource.network

import com.pririnor.pririnor_sdk.Settings
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocketSession

/**
 * Opens websocket sessions to settings.socketUrl with the given query.
 */
class WebSocket(private val settings: Settings) {
    private val client = HttpClient(OkHttp) {
        install(WebSockets)
    }

    suspend fun session(query: Map<String, String>): DefaultClientWebSocketSession =
        client.webSocketSession(settings.socketUrl) {
            // Each entry is appended as a query parameter, after any query already present in
            // socketUrl.
            query.forEach { (name, value) -> url.parameters.append(name, value) }
        }

    fun close() = client.close()
}

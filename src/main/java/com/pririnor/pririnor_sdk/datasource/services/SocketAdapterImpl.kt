/*
 * Exposes a Ktor websocket session as a cold flow of text frames and publishes its progress as a
 * StateFlow. Each collection of open() moves the state through CONNECTING, CONNECTED and back to
 * DISCONNECTED, and stores the live session in a shared field. send() reads that field, so it
 * works only while a collection is running.
 */
package com.pririnor.pririnor_sdk.datasource.services

import com.pririnor.pririnor_sdk.datasource.network.WebSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Text-frame view of one websocket connection at a time.
 */
interface SocketAdapter {
    val state: StateFlow<ConnectionState>

    /** Connects when collected and emits each text frame; the connection ends with the collection. */
    fun open(query: Map<String, String>): Flow<String>

    /** Sends a text frame on the open connection; false when there is none. */
    suspend fun send(text: String): Boolean
}

class SocketAdapterImpl(private val webSocket: WebSocket) : SocketAdapter {
    /**
     * Starts DISCONNECTED; only open() changes it.
     */
    private val _state = MutableStateFlow(ConnectionState.DISCONNECTED)
    override val state: StateFlow<ConnectionState> = _state.asStateFlow()

    /**
     * Written by the collecting coroutine and read by send() from other coroutines, so it is
     * volatile.
     */
    @Volatile
    private var session: WebSocketSession? = null

    override fun open(query: Map<String, String>): Flow<String> = flow {
        _state.value = ConnectionState.CONNECTING
        try {
            val current = webSocket.session(query)
            session = current
            _state.value = ConnectionState.CONNECTED
            try {
                for (frame in current.incoming) {
                    if (frame is Frame.Text) emit(frame.readText())
                }
            } finally {
                session = null
                // NonCancellable lets the close run even after the collector was cancelled; a
                // close that fails is ignored.
                withContext(NonCancellable) { runCatching { current.close() } }
            }
        } finally {
            // Also reached when session() throws, so the state never stays CONNECTING.
            _state.value = ConnectionState.DISCONNECTED
        }
    }

    override suspend fun send(text: String): Boolean {
        val current = session ?: return false
        current.send(Frame.Text(text))
        return true
    }
}

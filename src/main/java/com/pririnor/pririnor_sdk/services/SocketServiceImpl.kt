/*
 * Runs the chat's websocket on its own IO scope. connect() launches a collection of
 * SocketAdapter.open(), and EventTypeSerializer decodes each text frame into a SocketEvent. Action
 * payloads are routed by type into three unbounded channels, and events that carry an id are
 * confirmed back on the same socket. Decode and connection failures go to socketError. Each
 * connect() first tears down the previous connection and replaces the channels, so consumers must
 * read the channel properties again after every connect.
 */
package com.pririnor.pririnor_sdk.services

import com.pririnor.pririnor_sdk.Settings
import com.pririnor.pririnor_sdk.datasource.network.events.BaseEvent
import com.pririnor.pririnor_sdk.datasource.network.events.ChangeOperator
import com.pririnor.pririnor_sdk.datasource.network.events.ChangeOperatorTyping
import com.pririnor.pririnor_sdk.datasource.network.events.ConfirmEvent
import com.pririnor.pririnor_sdk.datasource.network.events.MessageEvent
import com.pririnor.pririnor_sdk.datasource.network.events.SocketEvent
import com.pririnor.pririnor_sdk.datasource.serializers.EventTypeSerializer
import com.pririnor.pririnor_sdk.datasource.services.ConnectionState
import com.pririnor.pririnor_sdk.datasource.services.SocketAdapter
import com.pririnor.pririnor_sdk.datasource.utils.format
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The chat's socket: incoming events sorted by kind into channels, and failures as errors.
 */
internal interface SocketService {
    val connectionState: StateFlow<ConnectionState>
    val newMessageEvent: ReceiveChannel<MessageEvent>
    val changeOperatorEvent: ReceiveChannel<ChangeOperator>
    val operatorTypingEvent: ReceiveChannel<ChangeOperatorTyping>
    val socketError: SharedFlow<Throwable>

    /** Opens the socket for clientKey with fresh event channels; a previous connection is closed. */
    suspend fun connect(clientKey: String)

    suspend fun disconnect()
}

internal class SocketServiceImpl(
    private val socketAdapter: SocketAdapter,
    private val settings: Settings,
) : SocketService {
    /**
     * SupervisorJob keeps one failed connection job from cancelling the scope, so later connects
     * still work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val serializer = EventTypeSerializer(BaseEvent.serializer())
    /**
     * The latest connection job only; disconnect() cancels it and clears it.
     */
    private var connection: Job? = null

    override val connectionState: StateFlow<ConnectionState> = socketAdapter.state

    /**
     * With unlimited capacity, send() in receive never suspends, so a slow consumer can't stall
     * the socket reader.
     */
    override var newMessageEvent = Channel<MessageEvent>(Channel.UNLIMITED)
        private set
    override var changeOperatorEvent = Channel<ChangeOperator>(Channel.UNLIMITED)
        private set
    override var operatorTypingEvent = Channel<ChangeOperatorTyping>(Channel.UNLIMITED)
        private set

    /**
     * The buffer lets emit return without waiting until 16 errors are pending; with no subscriber,
     * emitted errors are dropped because there is no replay.
     */
    private val _socketError = MutableSharedFlow<Throwable>(extraBufferCapacity = 16)
    override val socketError: SharedFlow<Throwable> = _socketError

    override suspend fun connect(clientKey: String) {
        // Waiting for the old job to finish before the channels are swapped keeps it from sending
        // into the new ones.
        disconnect()
        newMessageEvent = Channel(Channel.UNLIMITED)
        changeOperatorEvent = Channel(Channel.UNLIMITED)
        operatorTypingEvent = Channel(Channel.UNLIMITED)
        connection = scope.launch {
            try {
                socketAdapter.open(mapOf("widget_token" to settings.authToken, "client_key" to clientKey))
                    .collect { text -> receive(text) }
            } catch (e: CancellationException) {
                // Cancellation from disconnect() is rethrown rather than reported as a socket
                // error.
                throw e
            } catch (e: Exception) {
                // A failed connection ends the job; nothing here reconnects it.
                _socketError.emit(e)
            }
        }
    }

    override suspend fun disconnect() {
        connection?.cancelAndJoin()
        connection = null
    }

    /** A frame that fails to decode is reported and the connection goes on. */
    private suspend fun receive(text: String) {
        val event = try {
            format.decodeFromString(serializer, text)
        } catch (e: Exception) {
            _socketError.emit(e)
            return
        }
        // Action payloads are routed by their runtime type; any other BaseEvent payload, and every
        // Simple or Unknown frame, is dropped.
        when (event) {
            is SocketEvent.Action -> when (val data = event.data) {
                is MessageEvent -> newMessageEvent.send(data)
                is ChangeOperator -> changeOperatorEvent.send(data)
                is ChangeOperatorTyping -> operatorTypingEvent.send(data)
                else -> Unit
            }
            // An event that carries an id is confirmed back to the server.
            is SocketEvent.ID -> socketAdapter.send(
                format.encodeToString(serializer, SocketEvent.Action(ConfirmEvent.ACTION_NAME, ConfirmEvent(event.id)))
            )
            is SocketEvent.Simple, is SocketEvent.Unknown -> Unit
        }
    }
}

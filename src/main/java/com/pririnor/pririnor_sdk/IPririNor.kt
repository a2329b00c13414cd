package com.pririnor.pririnor_sdk

import com.pririnor.pririnor_sdk.datasource.network.models.OperatorDto
import com.pririnor.pririnor_sdk.datasource.services.ConnectionState
import com.pririnor.pririnor_sdk.domain.entities.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The support chat: a client session with the chat center, its messages (newest first) and its
 * operator. Failed requests are reported on error.
 */
interface IPririNor {
    val connectionStatus: StateFlow<ConnectionState>
    val messages: Flow<List<Message>>
    val error: SharedFlow<Throwable>
    val operator: StateFlow<OperatorDto?>
    val operatorTyping: StateFlow<Boolean>

    /**
     * Starts the session of clientId (the last session when null) and connects the socket.
     * Returns the session's client key, or null when the start failed.
     */
    suspend fun start(clientId: String? = null): String?

    /** Closes the socket; start connects again. */
    suspend fun stop()

    /** Releases the message cache; the instance is not used afterwards. */
    fun close()

    suspend fun read()
    suspend fun fetchMessages()
    suspend fun fetchNewMessages()
    suspend fun sendMessage(msg: String, attachedFile: IAttachment? = null)
    suspend fun sendClientParams(name: String, phone: String)
    suspend fun flushAll()
}

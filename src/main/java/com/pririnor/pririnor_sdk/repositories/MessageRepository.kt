/*
 * Contract for the chat's message store and REST calls. The stored messages are exposed as a Flow
 * of domain Messages, together with create and update operations on the Realm models. The network
 * calls return NetworkResult and do not throw HTTP errors.
 */
package com.pririnor.pririnor_sdk.repositories

import com.pririnor.pririnor_sdk.IAttachment
import com.pririnor.pririnor_sdk.datasource.database.models.AttachmentDb
import com.pririnor.pririnor_sdk.datasource.database.models.MessageDb
import com.pririnor.pririnor_sdk.datasource.network.events.MessageEvent
import com.pririnor.pririnor_sdk.datasource.network.models.InboxResultDto
import com.pririnor.pririnor_sdk.datasource.network.models.MessageDto
import com.pririnor.pririnor_sdk.datasource.network.models.MessagesDto
import com.pririnor.pririnor_sdk.datasource.network.models.StartResponseDto
import com.pririnor.pririnor_sdk.datasource.network.models.UploadAttachDto
import com.pririnor.pririnor_sdk.datasource.utils.NetworkResult
import com.pririnor.pririnor_sdk.domain.entities.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * Stored messages and the chat's REST calls.
 */
interface MessageRepository {
    val messages: Flow<List<Message>>

    suspend fun createOrUpdateMessages(messages: List<MessageDto>)
    suspend fun addMessage(message: MessageDb): MessageDb
    suspend fun createOrUpdateMessage(messageEvent: MessageEvent)
    /**
     * Takes the local id or the server realId, either of which may be null; it is not a suspend
     * function, unlike the writes.
     */
    fun getMessage(id: String?, realId: Long?): MessageDb?
    suspend fun updateMessage(messageDb: MessageDb, block: MessageDb.() -> Unit)
    suspend fun start(clientKey: String): NetworkResult<StartResponseDto>
    suspend fun fetchMessages(clientKey: String, lastMessageDate: Instant): NetworkResult<MessagesDto>
    suspend fun read(clientKey: String): NetworkResult<Unit>
    /**
     * The message's local id is sent as client_id, which the server returns as remote_id.
     */
    suspend fun inboxMessage(clientKey: String, msg: MessageDb): NetworkResult<InboxResultDto>
    suspend fun uploadAttach(attachment: IAttachment): NetworkResult<UploadAttachDto>
    suspend fun updateAttachment(attachmentDb: AttachmentDb, block: AttachmentDb.() -> Unit)
    suspend fun flushMessages()
    fun close()
}

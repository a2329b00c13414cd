/*
 * Keeps a Realm store of messages in step with a remote messaging API reached through ApiService.
 * The network methods share one error mapping: a thrown Ktor response exception becomes a
 * NetworkResult.Error holding a NetworkException with a status code and message, and coroutine
 * cancellation is rethrown. Local changes run inside database.write transactions. Objects read
 * outside a transaction are passed to findLatest inside it before being changed. getMessage is the
 * shared lookup that the createOrUpdate methods use to decide between updating a row in place and
 * inserting a new one.
 */
package com.pririnor.pririnor_sdk.repositories

import com.pririnor.pririnor_sdk.IAttachment
import com.pririnor.pririnor_sdk.Settings
import com.pririnor.pririnor_sdk.datasource.database.models.AttachmentDb
import com.pririnor.pririnor_sdk.datasource.database.models.MessageDb
import com.pririnor.pririnor_sdk.datasource.network.events.MessageEvent
import com.pririnor.pririnor_sdk.datasource.network.models.ApiError
import com.pririnor.pririnor_sdk.datasource.network.models.ApiInternalError
import com.pririnor.pririnor_sdk.datasource.network.models.InboxRequestDto
import com.pririnor.pririnor_sdk.datasource.network.models.InboxResultDto
import com.pririnor.pririnor_sdk.datasource.network.models.MessageDto
import com.pririnor.pririnor_sdk.datasource.network.models.MessagesDto
import com.pririnor.pririnor_sdk.datasource.network.models.StartResponseDto
import com.pririnor.pririnor_sdk.datasource.network.models.UploadAttachDto
import com.pririnor.pririnor_sdk.datasource.services.ApiService
import com.pririnor.pririnor_sdk.datasource.utils.NetworkResult
import com.pririnor.pririnor_sdk.datasource.utils.format
import com.pririnor.pririnor_sdk.domain.entities.Message
import com.pririnor.pririnor_sdk.domain.mappers.toDomain
import com.pririnor.pririnor_sdk.domain.mappers.toDto
import com.pririnor.pririnor_sdk.domain.mappers.toRealm
import com.pririnor.pririnor_sdk.exceptions.NetworkException
import io.github.aakira.napier.Napier
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmUUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.decodeFromString
import kotlin.coroutines.cancellation.CancellationException

/**
 * MessageRepositoryImpl - message repository using Ktor HTTP client.
 *
 * This repository implements the MessageRepository interface and provides:
 * - Message CRUD operations via Realm database
 * - HTTP operations via ApiService (Ktor)
 * - Attachment handling
 * - Message flow for UI updates
 */
class MessageRepositoryImpl(
    internal val settings: Settings,
    private val database: Realm,
    private val apiService: ApiService
) : MessageRepository {

    // Newest messages first; each database change is mapped to domain messages
    override val messages: Flow<List<Message>> =
        database.query<MessageDb>().sort(
            "date" to Sort.DESCENDING,
            "realId" to Sort.DESCENDING,
        ).asFlow().map { change ->
            change.list.toList().map { it.toDomain(settings) }
        }

    /**
     * Each DTO gets its own lookup and its own write transaction. If a later message throws, the
     * earlier ones are already committed.
     */
    override suspend fun createOrUpdateMessages(messages: List<MessageDto>) {
        messages.forEach { dto ->
            val message = getMessage(dto.remoteId, dto.id)
            database.write {
                // The lookup ran outside the transaction. findLatest gives the copy that can be
                // changed here, or null if the row was deleted in between, in which case a fresh
                // object from dto.toRealm() is inserted instead.
                val latest = message?.let { findLatest(it) }
                latest?.updateFromDto(dto) ?: copyToRealm(dto.toRealm())
            }
        }
    }

    /**
     * Returns the copy made by copyToRealm, not the object passed in.
     */
    override suspend fun addMessage(message: MessageDb): MessageDb = database.write {
        copyToRealm(message)
    }

    /**
     * Same find-then-upsert path as createOrUpdateMessages for a single event: updateFromEvent on
     * an existing row, otherwise a new row from messageEvent.toRealm().
     */
    override suspend fun createOrUpdateMessage(messageEvent: MessageEvent) {
        val message = getMessage(messageEvent.remoteId, messageEvent.id)
        database.write {
            val latest = message?.let { findLatest(it) }
            latest?.updateFromEvent(messageEvent)
                ?: copyToRealm(messageEvent.toRealm())
        }
    }

    /**
     * Either key can match. The nil guards stop a null argument from matching rows whose field is
     * also null; for example, getMessage(null, 42) matches only the row with realId 42. A non-null
     * id must be a UUID string that RealmUUID.from accepts. If the two keys match different rows,
     * first() returns one of them with no sort applied.
     */
    override fun getMessage(id: String?, realId: Long?): MessageDb? =
        database.query<MessageDb>(
            "(realId == \$0 and realId != nil) or (id == \$1 and id != nil)",
            realId, id?.let { RealmUUID.from(it) }
        ).first().find()

    /**
     * The block runs on the live copy inside one transaction. If the message was deleted after it
     * was read, findLatest returns null and the block is skipped without any error.
     */
    override suspend fun updateMessage(messageDb: MessageDb, block: MessageDb.() -> Unit) {
        database.write {
            findLatest(messageDb)?.also {
                block.invoke(it)
            }
        }
    }

    /**
     * The 3xx, 4xx and 5xx branches below only run when the Ktor client is set to throw on
     * non-success status. On success the body is decoded as StartResponseDto.
     */
    override suspend fun start(clientKey: String): NetworkResult<StartResponseDto> {
        return try {
            val response = apiService.start(clientKey)
            NetworkResult.Success(response.body<StartResponseDto>())
        } catch (e: RedirectResponseException) { // 3xx
            // 3xx and 4xx bodies are decoded as ApiError. Fields it leaves null, or a body that is
            // not one, fall back to the HTTP status and the exception message.
            val error = e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiError>(it) }.getOrNull() }
            // Example: a 404 whose body decodes to an ApiError with a null statusCode keeps 404
            // from the response and uses statusMessage if present.
            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: ClientRequestException) { // 4xx
            // 4xx responses follow exactly the same ApiError decoding and fallback as 3xx.
            val error = e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiError>(it) }.getOrNull() }
            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: ServerResponseException) { // 5xx
            // A 502 is not read at all and maps to NetworkException("Server is unavailable", 502).
            // Other 5xx bodies are decoded as ApiInternalError, with the same status and message
            // fallback.
            val error = if (e.response.status.value == HttpStatusCode.BadGateway.value) {
                ApiInternalError(
                    HttpStatusCode.BadGateway.value,
                    "Server is unavailable"
                )
            } else {
                e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiInternalError>(it) }.getOrNull() }
            }

            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: NoTransformationFoundException) {
            // The response arrived but its body could not be converted to the requested type. No
            // HTTP status is carried, so the code passed is 0.
            NetworkResult.Error(NetworkException.noTransformationFound(0))
        } catch (e: CancellationException) {
            // Rethrown ahead of the generic Exception branch; otherwise a cancelled coroutine
            // would be reported as an unknown network error and keep running.
            throw e
        } catch (e: Exception) {
            // Anything else, such as connection or timeout failures, is logged under this tag and
            // reported as unknownError with code 0. A null exception message is logged as an empty
            // string.
            Napier.e(e.message ?: "", e, "PririNor: Network Error")
            NetworkResult.Error(NetworkException.unknownError(0))
        }
    }

    override suspend fun fetchMessages(
        clientKey: String,
        lastMessageDate: Instant
    ): NetworkResult<MessagesDto> {
        return try {
            // lastMessageDate is handed to apiService.messages unchanged. The result is decoded as
            // MessagesDto and every failure is mapped exactly as in start.
            val response = apiService.messages(clientKey, lastMessageDate)
            NetworkResult.Success(response.body<MessagesDto>())
        } catch (e: RedirectResponseException) { // 3xx
            val error = e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiError>(it) }.getOrNull() }
            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: ClientRequestException) { // 4xx
            val error = e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiError>(it) }.getOrNull() }
            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: ServerResponseException) { // 5xx
            val error = if (e.response.status.value == HttpStatusCode.BadGateway.value) {
                ApiInternalError(
                    HttpStatusCode.BadGateway.value,
                    "Server is unavailable"
                )
            } else {
                e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiInternalError>(it) }.getOrNull() }
            }

            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: NoTransformationFoundException) {
            NetworkResult.Error(NetworkException.noTransformationFound(0))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Napier.e(e.message ?: "", e, "PririNor: Network Error")
            NetworkResult.Error(NetworkException.unknownError(0))
        }
    }

    override suspend fun read(clientKey: String): NetworkResult<Unit> {
        return try {
            val response = apiService.read(clientKey)
            // Decoding as Unit means success carries no data, so any body content is ignored.
            NetworkResult.Success(response.body<Unit>())
        } catch (e: RedirectResponseException) { // 3xx
            // Same 3xx decoding as start; the mapping is repeated in each network method, so a
            // change to one should be made in all five.
            val error = e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiError>(it) }.getOrNull() }
            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: ClientRequestException) { // 4xx
            val error = e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiError>(it) }.getOrNull() }
            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: ServerResponseException) { // 5xx
            val error = if (e.response.status.value == HttpStatusCode.BadGateway.value) {
                ApiInternalError(
                    HttpStatusCode.BadGateway.value,
                    "Server is unavailable"
                )
            } else {
                e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiInternalError>(it) }.getOrNull() }
            }

            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: NoTransformationFoundException) {
            NetworkResult.Error(NetworkException.noTransformationFound(0))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Napier.e(e.message ?: "", e, "PririNor: Network Error")
            NetworkResult.Error(NetworkException.unknownError(0))
        }
    }

    override suspend fun inboxMessage(
        clientKey: String,
        msg: MessageDb
    ): NetworkResult<InboxResultDto> {
        return try {
            // The request is built inside try, so an exception thrown while mapping attachments is
            // also reported as unknownError. A null text is sent as an empty string. clientId is
            // the local UUID as text, and the token is read from settings.authToken at call time.
            val req = InboxRequestDto(
                token = settings.authToken,
                clientKey = clientKey,
                text = msg.text ?: "",
                attachment = msg.attachments.map { it.toDto() },
                clientId = msg.id.toString()
            )
            val response = apiService.inbox(req)

            // The result is decoded as InboxResultDto; errors use the shared mapping.
            NetworkResult.Success(response.body<InboxResultDto>())
        } catch (e: RedirectResponseException) { // 3xx
            val error = e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiError>(it) }.getOrNull() }
            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: ClientRequestException) { // 4xx
            val error = e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiError>(it) }.getOrNull() }
            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: ServerResponseException) { // 5xx
            val error = if (e.response.status.value == HttpStatusCode.BadGateway.value) {
                ApiInternalError(
                    HttpStatusCode.BadGateway.value,
                    "Server is unavailable"
                )
            } else {
                e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiInternalError>(it) }.getOrNull() }
            }

            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: NoTransformationFoundException) {
            NetworkResult.Error(NetworkException.noTransformationFound(0))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Napier.e(e.message ?: "", e, "PririNor: Network Error")
            NetworkResult.Error(NetworkException.unknownError(0))
        }
    }

    override suspend fun uploadAttach(attachment: IAttachment): NetworkResult<UploadAttachDto> {
        val strategy: DeserializationStrategy<UploadAttachDto>? = UploadAttachDto.serializer()
        return try {
            val response = apiService.uploadAttach(attachment)
            // The body is read as text and decoded with the shared format and UploadAttachDto's
            // serializer. A decoding failure is not a NoTransformationFoundException, so it falls
            // through to the generic branch as unknownError.
            val body: UploadAttachDto = if (strategy != null) {
                format.decodeFromString(strategy, response.bodyAsText())
            } else {
                response.body()
            }
            NetworkResult.Success(body)
        } catch (e: RedirectResponseException) { // 3xx
            val error = e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiError>(it) }.getOrNull() }
            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: ClientRequestException) { // 4xx
            val error = e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiError>(it) }.getOrNull() }
            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: ServerResponseException) { // 5xx
            val error = if (e.response.status.value == HttpStatusCode.BadGateway.value) {
                ApiInternalError(
                    HttpStatusCode.BadGateway.value,
                    "Server is unavailable"
                )
            } else {
                e.response.bodyAsText().let { runCatching { format.decodeFromString<ApiInternalError>(it) }.getOrNull() }
            }

            // Upload failures are mapped with the same status and message fallback as the other
            // requests.
            val statusCode = error?.statusCode ?: e.response.status.value
            val statusMessage = error?.statusMessage ?: e.message
            NetworkResult.Error(NetworkException(statusMessage, statusCode))
        } catch (e: NoTransformationFoundException) {
            NetworkResult.Error(NetworkException.noTransformationFound(0))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Napier.e(e.message ?: "", e, "PririNor: Network Error")
            NetworkResult.Error(NetworkException.unknownError(0))
        }
    }

    override suspend fun updateAttachment(
        attachmentDb: AttachmentDb,
        block: AttachmentDb.() -> Unit
    ) {
        // Mirrors updateMessage for attachments: the block runs on the live copy, or not at all if
        // the attachment no longer exists.
        database.write {
            findLatest(attachmentDb)?.also {
                block.invoke(it)
            }
        }
    }

    /**
     * Delegates to the companion function, which needs only a Realm, so messages can also be
     * cleared without building a repository.
     */
    override suspend fun flushMessages() = flushMessage(database)

    /**
     * Close the database connection when repository is no longer needed.
     */
    override fun close() {
        // This closes the Realm given to the constructor, so any other holder of that same
        // instance loses it too.
        database.close()
    }

    companion object {
        /**
         * Deletes every MessageDb in one transaction; the messages flow then emits an empty list.
         */
        suspend fun flushMessage(database: Realm) = database.write {
            delete(query<MessageDb>().find())
        }
    }
}

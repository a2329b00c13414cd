/*
 * Ties the stored messages, REST calls and socket of one chat client together behind IPririNor.
 * Two collectors start with the instance and run until close. start saves the client key, connects
 * the socket and relaunches three socket observers, which stop cancels. Most calls need the saved
 * client key and return early without it, and failed request results are emitted on error rather
 * than thrown. Sending stores the message, uploads its attachment, then posts it; a successful
 * fetch stores the server's messages, advances lastMessageDate and retries undelivered ones.
 */
package com.pririnor.pririnor_sdk

import com.pririnor.pririnor_sdk.datasource.cache.multiplatform_settings.PreferenceManager
import com.pririnor.pririnor_sdk.datasource.database.models.AttachmentDb
import com.pririnor.pririnor_sdk.datasource.database.models.MessageDb
import com.pririnor.pririnor_sdk.datasource.network.events.ChangeOperator
import com.pririnor.pririnor_sdk.datasource.network.events.ChangeOperatorTyping
import com.pririnor.pririnor_sdk.datasource.network.events.MessageEvent
import com.pririnor.pririnor_sdk.datasource.network.models.OperatorDto
import com.pririnor.pririnor_sdk.datasource.services.ConnectionState
import com.pririnor.pririnor_sdk.datasource.utils.NetworkResult
import com.pririnor.pririnor_sdk.domain.entities.DeliveryStatus
import com.pririnor.pririnor_sdk.domain.entities.Message
import com.pririnor.pririnor_sdk.domain.entities.MessageType
import com.pririnor.pririnor_sdk.repositories.ClientRepository
import com.pririnor.pririnor_sdk.repositories.MessageRepository
import com.pririnor.pririnor_sdk.services.SocketService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * The SDK core, made by PririNor.create. Messages are stored first and then sent; a message that
 * fails stays NOT_DELIVERED and is sent again after the next successful fetch.
 */
class PririNor internal constructor(
    internal val preference: PreferenceManager,
    internal val socketService: SocketService,
    internal val messageRepository: MessageRepository,
    internal val clientRepository: ClientRepository,
    internal val settings: Settings,
) : IPririNor {
    /**
     * SupervisorJob keeps one failing child from cancelling the collectors and observers beside
     * it; all work runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var observers: Job? = null

    internal val _messages = MutableStateFlow<List<Message>>(emptyList())
    override val messages: Flow<List<Message>> = _messages.asStateFlow()

    /**
     * There is no replay, so errors emitted while nobody collects are lost. With collectors
     * present, up to 16 wait in the buffer before emit suspends.
     */
    internal val _error = MutableSharedFlow<Throwable>(extraBufferCapacity = 16)
    override val error: SharedFlow<Throwable> = _error.asSharedFlow()

    private val _operator = MutableStateFlow<OperatorDto?>(null)
    override val operator: StateFlow<OperatorDto?> = _operator.asStateFlow()

    private val _operatorTyping = MutableStateFlow(false)
    override val operatorTyping: StateFlow<Boolean> = _operatorTyping.asStateFlow()

    override val connectionStatus: StateFlow<ConnectionState> = socketService.connectionState

    /**
     * These collectors live as long as the scope, unlike the observers that start and stop
     * replace.
     */
    init {
        scope.launch { collectMessages() }
        scope.launch { collectSocketErrors() }
    }

    override suspend fun start(clientId: String?): String? =
        when (val result = messageRepository.start(clientId ?: preference.clientKey ?: "")) {
            is NetworkResult.Success -> {
                val clientKey = result.data.clientKey
                preference.clientKey = clientKey
                socketService.connect(clientKey)
                // Cancelling the previous observers first keeps a second start from leaving two
                // sets collecting the same events.
                observers?.cancel()
                observers = scope.launch {
                    launch { observeNewMessages() }
                    launch { observeChangeOperators() }
                    launch { observeOperatorTyping() }
                }
                clientKey
            }
            is NetworkResult.Error -> {
                _error.emit(result.exception)
                null
            }
        }

    override suspend fun stop() {
        // cancelAndJoin waits until the observers have finished before the socket is disconnected.
        observers?.cancelAndJoin()
        observers = null
        socketService.disconnect()
    }

    override fun close() {
        // This cancels the collectors and observers for good; observers launched by a later start
        // would go into a cancelled scope and never run.
        scope.cancel()
        messageRepository.close()
    }

    override suspend fun read() {
        val clientKey = preference.clientKey ?: return
        (readRequest(clientKey) as? NetworkResult.Error)?.let { _error.emit(it.exception) }
    }

    /**
     * Epoch 0 asks for the whole history. fetchNewMessages starts from the newest date seen, which
     * is also 0 before any fetch.
     */
    override suspend fun fetchMessages() = fetch(Instant.fromEpochSeconds(0))

    override suspend fun fetchNewMessages() = fetch(Instant.fromEpochSeconds(preference.lastMessageDate))

    private suspend fun fetch(date: Instant) {
        val clientKey = preference.clientKey ?: return
        when (val result = fetchMessagesBlock(clientKey, date)) {
            is NetworkResult.Success -> {
                messageRepository.createOrUpdateMessages(result.data.messages)
                result.data.operator?.let { _operator.value = it }
                // lastMessageDate only moves forward: with 100 stored and a batch whose newest
                // date is 90, it stays 100. An empty batch leaves it unchanged.
                result.data.messages.maxOfOrNull { it.date.toLong() }
                    ?.takeIf { it > preference.lastMessageDate }
                    ?.let { preference.lastMessageDate = it }
                resendNotDelivered(clientKey)
            }
            is NetworkResult.Error -> _error.emit(result.exception)
        }
    }

    /** Sends again the undelivered messages whose attachments are all uploaded. */
    private suspend fun resendNotDelivered(clientKey: String) {
        // This takes one snapshot of the stored messages. Each match is loaded again as a
        // MessageDb by id and realId, and any no longer found is dropped.
        messageRepository.messages.first()
            .filter { message ->
                message.status == DeliveryStatus.NOT_DELIVERED &&
                    message.attachments.orEmpty().all { it.status == DeliveryStatus.SENT }
            }
            .mapNotNull { messageRepository.getMessage(it.id, it.realId) }
            .forEach { messageDb ->
                messageRepository.updateMessage(messageDb, ResendMessageSending)
                // If this post fails, deliver applies ResendMessageNotDelivered and emits the
                // exception.
                deliver(clientKey, messageDb, ResendMessageNotDelivered)
            }
    }

    override suspend fun sendMessage(msg: String, attachedFile: IAttachment?) {
        // The message is stored before any network call, with SENDING status and the current time
        // in epoch seconds, so every later step updates this record.
        val messageDb = messageRepository.addMessage(MessageDb().apply {
            text = msg
            type = MessageType.IN.type
            status = DeliveryStatus.SENDING.status
            date = Clock.System.now().epochSeconds
            attachedFile?.let { file ->
                attachments.add(AttachmentDb().apply {
                    contentType = file.mimeType
                    fileSize = file.fileSize.toInt()
                    originalFileName = file.originalName
                    status = DeliveryStatus.SENDING.status
                })
            }
        })
        // Without a saved client key nothing is sent; the stored message gets
        // SendMessageNotDelivered and no error is emitted.
        val clientKey = preference.clientKey
            ?: return messageRepository.updateMessage(messageDb, SendMessageNotDelivered)
        if (attachedFile != null) {
            // The stored copy holds exactly the one attachment added above.
            val attachmentDb = messageDb.attachments.first()
            when (val upload = messageRepository.uploadAttach(attachedFile)) {
                is NetworkResult.Success -> messageRepository.updateAttachment(attachmentDb, UploadAttachSent(upload.data))
                is NetworkResult.Error -> {
                    messageRepository.updateAttachment(attachmentDb, UploadAttachNotDelivered)
                    // After a failed upload the message is not posted. resendNotDelivered also
                    // skips it while any attachment's status is other than SENT.
                    messageRepository.updateMessage(messageDb, SendMessageNotDeliveredRetry)
                    _error.emit(upload.exception)
                    return
                }
            }
        }
        deliver(clientKey, messageDb, SendMessageNotDelivered)
    }

    /**
     * The first send and the resend share this. onError is the update applied to the stored
     * message when the post fails.
     */
    private suspend fun deliver(clientKey: String, messageDb: MessageDb, onError: (MessageDb) -> Unit) {
        when (val result = inboxMessageRequest(clientKey, messageDb)) {
            is NetworkResult.Success -> updateInboxMessage(messageDb, result.data)
            is NetworkResult.Error -> {
                messageRepository.updateMessage(messageDb, onError)
                _error.emit(result.exception)
            }
        }
    }

    override suspend fun sendClientParams(name: String, phone: String) {
        val clientKey = preference.clientKey ?: return
        val result = sendClientParamsRequest(clientKey, mutableMapOf("name" to name, "phone" to phone))
        (result as? NetworkResult.Error)?.let { _error.emit(it.exception) }
    }

    override suspend fun flushAll() {
        // This also removes the client key and lastMessageDate, so calls that need the key return
        // early until start saves one again. The socket and observers are left running.
        preference.clearPreferences()
        messageRepository.flushMessages()
    }

    internal suspend fun handleNewMessage(event: MessageEvent) {
        messageRepository.createOrUpdateMessage(event)
    }

    internal fun handleChangeOperator(event: ChangeOperator) {
        _operator.value = OperatorDto(event.name, event.avatar)
    }

    internal fun handleOperatorTypingEvent(event: ChangeOperatorTyping) {
        _operatorTyping.value = event.typing
    }

    /**
     * The companion is empty, but it lets functions be declared on it as extensions.
     */
    companion object
}

/*
 * Adapts a chat SDK client to the app's support-chat repository. Incoming SDK messages are split
 * so that each attachment becomes its own entry, then sorted newest first, and incoming entries
 * older than the newest outgoing one are shown as read. SDK calls run in coroutines on an IO
 * scope. Chat start reuses and saves a client id stored under a key built from the email. Draft
 * text and the photo selection are held in LiveData, and the no-argument send posts both and then
 * clears them.
 */
package com.jalbemex.office.data.repositories

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pririnor.pririnor_sdk.AttachedFile
import com.pririnor.pririnor_sdk.IPririNor
import com.pririnor.pririnor_sdk.datasource.services.ConnectionState
import com.pririnor.pririnor_sdk.domain.entities.Message
import com.pririnor.pririnor_sdk.domain.entities.ReadStatus
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.model.PhotoData
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.domain.repositories.SupportChatRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class SupportChatRepositoryImpl(
    private val moreRepository: MoreRepository,
    private val pririnor: IPririNor,
    private val dataStore: DataStore
) : SupportChatRepository {

    /**
     * A SupervisorJob keeps one failing SDK call from cancelling the other coroutines in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    override val connectionStatus: StateFlow<ConnectionState> = pririnor.connectionStatus
    override val messages: Flow<List<Message>> = pririnor.messages
        .map { list ->
            list.flatMap { item ->
                // Each attachment is shown as a separate message
                when (item.attachments.isNullOrEmpty()) {
                    true -> listOf(item)
                    // A message with text and two attachments becomes three entries: the text
                    // alone, then one entry per attachment.
                    false -> mutableListOf<Message>().apply {
                        // Add text if any
                        if (!item.text.isNullOrEmpty()) {
                            add(item.copy(attachments = null))
                        }
                        // Build message for each attachment
                        item.attachments?.forEach {
                            add(item.copy(attachments = listOf(it)))
                        }
                    }
                }
            }
        }
        .map { list ->  list.sortedByDescending { it.date } } // Order by date desc
        .map { list ->  // Find the newest outgoing message and mark the incoming messages older than it as read
            list.indexOfFirst { !it.inMessage() }
                .takeIf { it >= 0 }
                ?.let { lastOutIndex ->
                    list.mapIndexed { index, message ->
                        if (message.inMessage() && message.read == ReadStatus.UNREAD && index >= lastOutIndex) {
                            // Example after sorting, [in A, out B, in C]: lastOutIndex is 1, so C
                            // becomes READ while A keeps its status. With no outgoing message, the
                            // list passes through unchanged.
                            message.copy(read = ReadStatus.READ)
                        } else {
                            message
                        }
                    }
                }
                ?: list
        }

    private val _photoList = ArrayList<PhotoData>()
    private val _photosLiveData = MutableLiveData<List<PhotoData>>(_photoList)

    override val photosLiveData: LiveData<List<PhotoData>> = _photosLiveData

    override fun initChat(email: String?) {
        scope.launch {
            if (email.isNullOrEmpty()) {
                initChat()
            } else {
                // This is the same key that start saves to below, so an id saved for this email is
                // reused when the chat is next started with it.
                val clientId = dataStore.getResult(
                    stringPreferencesKey("CHAT_USER_ID" + email)
                )
                initChat(clientId, email)
            }
        }
    }

    private fun initChat(clientId: String? = null, email: String? = null) {
        scope.launch {
            // This collector never completes on its own. Each time the state becomes CONNECTED,
            // including after a reconnect, it sends the user's name and phone, if a user is
            // loaded, and refetches messages. It stops only when stop() cancels the scope's
            // children.
            connectionStatus.collect { connectionState ->
                if (connectionState == ConnectionState.CONNECTED) {
                    moreRepository.user.value?.let {
                        pririnor.sendClientParams(it.name, it.phone)
                    }
                    pririnor.fetchMessages()
                }
            }
        }

        scope.launch {
            // Errors are not handled yet
            pririnor.error.collect { }
        }
        scope.launch {
            // Only a non-null id returned by start is stored.
            pririnor.start(clientId)?.let { id ->
                dataStore.saveResult(stringPreferencesKey("CHAT_USER_ID" + email), id)
            }
        }
    }

    override fun read() {
        scope.launch {
            // Both calls run in one coroutine, so new messages are fetched only after the read
            // call returns.
            pririnor.read()
            pririnor.fetchNewMessages()
        }
    }

    override fun sendMessage(msg: String, attachedFile: AttachedFile?) {
        scope.launch {
            // An attachment takes priority, so its text goes with it. Empty text with no
            // attachment sends nothing.
            if (attachedFile != null) {
                pririnor.sendMessage(msg, attachedFile)
            } else if (msg.isNotEmpty()) {
                pririnor.sendMessage(msg)
            }
        }
    }

    override fun stop() {
        // Cancelling only the children ends the collectors started by initChat, but leaves the
        // scope active, so the stop call below can still launch.
        scope.coroutineContext.cancelChildren()
        scope.launch {
            pririnor.stop()
        }
    }

    override fun close() {
        pririnor.close()
    }

    override fun clear() {
        scope.launch {
            pririnor.flushAll()
        }
    }

    override fun changeSelection(photo: PhotoData) {
        with(_photoList) {
            // A photo that is not in the list leaves it unchanged, but the value is still
            // republished.
            indexOf(photo).takeIf { it >= 0 }?.let { set(it, photo.copy(selected = !photo.selected)) }
        }
        // Setting the value directly requires the main thread, as do the calls in attachFiles.
        _photosLiveData.value = _photoList
    }

    override fun attachFiles(attachedFiles: List<AttachedFile>?) {
        _photoList.clear()
        attachedFiles?.let {
            _photoList.addAll(it.map { file -> PhotoData(attachedFile = file) })
        }
        _photosLiveData.value = _photoList
    }

    private var _inputText = MutableLiveData<String?>()

    override fun setInputText(text: String) {
        _inputText.value = text
    }

    override fun sendMessage() {
        scope.launch {
            if ((_inputText.value ?: "").isNotEmpty()) {
                pririnor.sendMessage(_inputText.value!!)
                clearInputText()
            }
            // The list is read on Main because the other methods change it on that thread. Only
            // the selected photos are sent, each with empty text.
            withContext(Dispatchers.Main) { _photoList.filter { it.selected } }.forEach {
                pririnor.sendMessage("", it.attachedFile)
            }
            clearPhotoList()
        }
    }

    override val inputText: LiveData<String?> = _inputText

    suspend fun clearInputText() {
        // Switches to Main because this is called from the IO scope, and a LiveData value can only
        // be set on the main thread.
        withContext(Dispatchers.Main) {
            _inputText.value = ""
        }
    }

    suspend fun clearPhotoList() {
        withContext(Dispatchers.Main) {
            _photoList.clear()
            _photosLiveData.value = _photoList
        }
    }
}

/*
 * Declares a support chat: lifecycle calls (initChat with an optional email, read, stop, close,
 * clear), an observable connection state, a flow of messages, input text and sending, and photo
 * selection with file attachments.
 */
package com.jalbemex.office.domain.repositories

import androidx.lifecycle.LiveData
import com.pririnor.pririnor_sdk.AttachedFile
import com.pririnor.pririnor_sdk.datasource.services.ConnectionState
import com.pririnor.pririnor_sdk.domain.entities.Message
import com.jalbemex.office.domain.model.PhotoData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SupportChatRepository {
    fun read()
    val connectionStatus: StateFlow<ConnectionState>
    fun stop()
    fun initChat(email: String?)
    fun setInputText(text: String)
    val inputText: LiveData<String?>
    fun sendMessage()
    val messages: Flow<List<Message>>
    fun close()
    fun clear()
    fun attachFiles(attachedFiles: List<AttachedFile>?)
    val photosLiveData: LiveData<List<PhotoData>>
    fun changeSelection(photo: PhotoData)
    /**
     * Overloads the parameterless sendMessage, and attachedFile defaults to null, so a text-only
     * call needs one argument.
     */
    fun sendMessage(msg: String, attachedFile: AttachedFile? = null)
}

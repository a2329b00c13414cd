/*
 * Backs the chat screen's two lists, messages and notifications, chosen by a position argument: 1
 * selects messages and any other value selects notifications. Chat and counter data come as
 * LiveData straight from the two repositories. The chat repository is initialised once, when the
 * model is created. Page loads take the next page number from the pages LiveData, and a single
 * item is fetched by id and posted to message.
 */
package com.jalbemex.office.ui.fragments.chat

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Chat
import com.jalbemex.office.domain.model.ChatsCounters
import com.jalbemex.office.domain.model.CurrentMessage
import com.jalbemex.office.domain.model.Pages
import com.jalbemex.office.domain.repositories.ChatRepository
import com.jalbemex.office.domain.repositories.CounterMessageRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class ChatViewModel(
    private val chatRepository: ChatRepository,
    private val counterMessageRepository: CounterMessageRepository
) : BaseViewModel() {

    companion object {
        private const val MESSAGE_POSITION = 1
    }

    val chat: LiveData<Chat> = chatRepository.chat

    val chatsCounters: LiveData<ChatsCounters> = counterMessageRepository.chatCounters

    private val pages: LiveData<Pages> = chatRepository.pages

    private val _message = SingleLiveEvent<CurrentMessage>()
    val message: LiveData<CurrentMessage> = _message

    var isShowed = true

    /**
     * Set while a page request runs, so repeated end-of-list calls do not fetch the same page again
     */
    private var isPageLoading = false

    init {
        launch {
            chatRepository.init()
        }
    }

    fun loadNextPage(position: Int) {
        // Ignores calls while a request runs. The flag is cleared in invokeOnCompletion, so it
        // resets whether the job finishes, fails or is cancelled.
        if (isPageLoading) return
        isPageLoading = true
        launch {
            if (position == MESSAGE_POSITION) {
                // With no pages value or no next page, nothing is requested, and loading is still
                // switched off below.
                pages.value?.messageNextPage?.let {
                    stateLoading(true)
                    chatRepository.nextPageMessage(it)
                }
            } else {
                pages.value?.notificationNextPage?.let {
                    stateLoading(true)
                    chatRepository.nextPageNotification(it)
                }
            }
            stateLoading(false)
        }.invokeOnCompletion { isPageLoading = false }
    }

    fun getCurrentMessage(position: Int, messageId: Int) {
        launch {
            stateLoading(true)
            // For example, position 1 with id 7 calls getMessage(7), while position 0 calls
            // getNotification(7).
            val anyMessage =
                if (position == MESSAGE_POSITION) chatRepository.getMessage(messageId)
                else chatRepository.getNotification(messageId)
            stateLoading(false)
            anyMessage?.let {
                _message.postValue(anyMessage)
            }
        }
    }
}

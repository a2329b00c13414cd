/*
 * Chat data operations: init and both nextPage calls return Unit, so their effect is observed
 * through the chat and pages LiveData, while getMessage and getNotification fetch one nullable
 * item.
 */
package com.jalbemex.office.domain.repositories

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Chat
import com.jalbemex.office.domain.model.CurrentMessage
import com.jalbemex.office.domain.model.Pages

interface ChatRepository {
    suspend fun init()

    val chat: LiveData<Chat>

    suspend fun getMessage(id: Int): CurrentMessage?

    suspend fun getNotification(id: Int): CurrentMessage?

    val pages: LiveData<Pages>

    suspend fun nextPageMessage(page: Int)

    suspend fun nextPageNotification(page: Int)

    fun clear()
}

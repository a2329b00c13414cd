package com.jalbemex.office.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.response.toCounter
import com.jalbemex.office.domain.model.ChatsCounters
import com.jalbemex.office.domain.repositories.CounterMessageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Unread counters of the chat tab: notifications and messages are fetched together, and a failed
 * call counts as zero, so the badge never keeps a stale value after an error.
 */
class CounterMessageRepositoryImpl(
    private val mainApi: MainApi
) : BaseRepositoryImpl(), CounterMessageRepository {

    private val _chatCounters = MutableLiveData<ChatsCounters>()
    override val chatCounters: LiveData<ChatsCounters> = _chatCounters

    override suspend fun updateCounter() = withContext(Dispatchers.IO) {
        val notifications = async { call({ mainApi.getCountUnreadNotifications() }, { it.toCounter() }) }
        val messages = async { call({ mainApi.getCountUnreadMessages() }, { it.toCounter() }) }
        _chatCounters.postValue(
            ChatsCounters(
                countUnreadNotification = notifications.await()?.counter ?: 0,
                countUnreadMessages = messages.await()?.counter ?: 0
            )
        )
    }
}

/*
 * updateCounter returns nothing; refreshed counts are read only through the chatCounters LiveData.
 */
package com.jalbemex.office.domain.repositories

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.ChatsCounters

interface CounterMessageRepository {
    val chatCounters: LiveData<ChatsCounters>
    suspend fun updateCounter()
}

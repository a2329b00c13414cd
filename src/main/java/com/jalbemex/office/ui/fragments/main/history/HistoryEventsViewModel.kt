/*
 * Tracks paging state for the event history: loadEvent fetches the next page through the
 * repository, whose events LiveData carries the results.
 */
package com.jalbemex.office.ui.fragments.main.history

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Event
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel

class HistoryEventsViewModel(val repository: MainRepository) : BaseViewModel() {

    val events: LiveData<List<Event>> = repository.events
    private var page = 1
    private var loadMore = true
    private var isLoading = false

    fun loadEvent() {
        if (isLoading || !loadMore) return
        isLoading = true
        launch {
            try {
                if (page != 1) stateLoading(true)
                // A null result leaves page unchanged so the next call retries the same page;
                // otherwise the Boolean says whether more pages remain.
                repository.getEvents(page)?.let {
                    loadMore = it
                    page++
                }
                stateLoading(false)
            } finally {
                // Runs even if the fetch throws, so later calls are not blocked.
                isLoading = false
            }
        }
    }
}

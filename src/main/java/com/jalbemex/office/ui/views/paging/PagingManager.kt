package com.jalbemex.office.ui.views.paging

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagingManager<T : Any>(private val scope: CoroutineScope, private val isLazyInit: Boolean = false, private val onRequest: suspend ((page: Int) -> PagingData<T>?)) {

    private val DEFAULT_PAGE: Int = 1
    private var page: Int = DEFAULT_PAGE

    private val _pagingData: PagingLiveData<T> = PagingLiveData()
    val pagingData: LiveData<PagingData<T>> = _pagingData

    init {
        if (!isLazyInit)
            retryData()
    }

    /**
     * Pre-increment: page 1 is loaded at init, then 2, 3 and so on. If a request fails, retryData
     * repeats the page already advanced to.
     */
    fun getData() {
        scope.launch {
            _pagingData.value = onRequest(++page)
        }
    }

    fun retryData() {
        scope.launch {
            _pagingData.value = onRequest(page)
        }
    }

    /**
     * clear() resets page to 1 and drops the loaded pages before the request, so a refresh reloads
     * from the first page and its result replaces the list.
     */
    fun refreshData() {
        scope.launch {
            clear()
            _pagingData.value = onRequest(page)
        }
    }

    fun clear() {
        _pagingData.reset()
        page = DEFAULT_PAGE
    }

}

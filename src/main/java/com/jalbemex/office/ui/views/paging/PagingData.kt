/*
 * Holds the items loaded so far from list responses, with error and last-page flags; updateData
 * appends later pages.
 */
package com.jalbemex.office.ui.views.paging

import com.jalbemex.office.data.dto.response.ListWrapperDto
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orTrue

class PagingData<T>(private val data: ListWrapperDto<T>?) {

    val items: List<T> get() = itemList
    /**
     * A null wrapper or null results counts as an error and leaves the list empty.
     */
    var isError: Boolean = data?.results == null
        private set
    var isLastPage: Boolean = data?.next == null
        private set

    private val itemList = mutableListOf<T>()

    init {
        itemList.clear()
        if (isError.not())
            itemList.addAll(data?.results!!)
    }

    fun updateData(pagingData: PagingData<T>?) {
        itemList.addAll(pagingData?.items ?: listOf())
        // A null argument appends nothing and marks the last page without error.
        isLastPage = pagingData?.isLastPage.orTrue()
        isError = pagingData?.isError.orFalse()

    }
}

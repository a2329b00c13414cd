/*
 * Converts each result with itemsMap into PagingData; null results stay null and mark an error.
 */
@file:JvmName("PagingDataKt")

package com.jalbemex.office.ui.views.paging

import com.jalbemex.office.data.dto.response.ListWrapperDto

fun <T, R> ListWrapperDto<T>.toPagingData(itemsMap: (T) -> R): PagingData<R> {
    return PagingData(ListWrapperDto(count = count, next = next, previous = previous,
        results = this.results?.map(itemsMap)))
}

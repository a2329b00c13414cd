/*
 * On each scroll, measures how near the list is to its end and calls onPageChange when the end is
 * near enough. Subclasses supply three flags, and any one of them can block the request.
 */
package com.jalbemex.office.ui.views.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PagingScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // With any other layout manager, the listener does nothing.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // Next page is requested once the last 30% of the items come into view
        val lastVisibleItem = totalItemCount * 0.3f

        // With 100 items, the threshold is 100 - 30 = 70, so a first visible position of 62 plus 8
        // visible children triggers a request. A negative first position never does.
        if (!isLoading() &&
            !isLastPage() &&
            !isError() &&
            visibleItemCount + firstVisibleItemPosition >= totalItemCount - lastVisibleItem.toInt() &&
            firstVisibleItemPosition >= 0
        ) {
            onPageChange()
        }
    }

    abstract fun isLoading(): Boolean

    abstract fun isLastPage(): Boolean

    abstract fun isError(): Boolean

    protected abstract fun onPageChange()
}

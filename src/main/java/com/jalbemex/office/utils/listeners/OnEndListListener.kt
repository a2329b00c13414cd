package com.jalbemex.office.utils.listeners

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onEnd] when a downward scroll reaches the end of the list.
 */
class OnEndListListener(private val onEnd: () -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) onEnd()
    }
}

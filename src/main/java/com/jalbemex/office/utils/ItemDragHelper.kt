/*
 * Links RecyclerView gestures to a BaseDraggableAdapter: a long press starts a drag, each move is
 * passed to the adapter as a position pair, and the dragged row's drawn offset is clamped so it
 * stays inside the list.
 */
package com.jalbemex.office.utils

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jalbemex.office.ui.common.BaseDraggableAdapter

class ItemDragHelper<T, VB : ViewBinding>(private val adapter: BaseDraggableAdapter<T, VB>) :
    ItemTouchHelper.Callback() {
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // Vertical drag and start/end swipe are declared, but swipe only starts when
        // isItemViewSwipeEnabled returns true.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        adapter.onItemMove(source.absoluteAdapterPosition, target.absoluteAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.absoluteAdapterPosition)
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        // The vertical bounds are widened by the corrections, so the row's top stays at least 60
        // px below the list's top and its bottom at least 52 px above its bottom.
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            clip(recyclerView.width, viewHolder.itemView.left, viewHolder.itemView.right, dX),
            clip(recyclerView.height,
                viewHolder.itemView.top - UP_CORRECTION,
                viewHolder.itemView.bottom + DOWN_CORRECTION,
                dY),
            actionState,
            isCurrentlyActive)
    }

    /**
     * Shifts delta so that start..end stays within 0..size. With size 1000, start 100, end 300 and
     * delta -150, startDiff is 50 and the result is -100, which puts start at 0.
     */
    private fun clip(size: Int, start: Int, end: Int, delta: Float): Float = delta.let {
        val startDiff = 0 - (start + it)
        val endDiff = end + it - size

        when {
            startDiff > 0 -> it + startDiff
            endDiff > 0 -> it - endDiff
            else -> it
        }
    }

    companion object {
        private const val DOWN_CORRECTION = 52
        private const val UP_CORRECTION = 60
    }
}

package com.jalbemex.office.ui.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalbemex.office.utils.extensions.dp

/**
 * Spacing of the horizontal stories strip: 16dp before the first story and after the last, 8dp
 * between two stories.
 */
class StoryRecyclerViewItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lastPosition = state.itemCount - 1
        outRect.left = if (position == 0) EDGE_SPACING.dp else (ITEM_SPACING / 2).dp
        outRect.right = if (position == lastPosition) EDGE_SPACING.dp else (ITEM_SPACING / 2).dp
    }

    private companion object {
        const val EDGE_SPACING = 16
        const val ITEM_SPACING = 8
    }
}

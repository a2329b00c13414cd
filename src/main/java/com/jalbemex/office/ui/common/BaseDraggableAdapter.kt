/*
 * An adapter whose rows can be moved or removed in place. Each change edits the backing list and
 * sends the matching single-row notification. No diffFactory is passed, so items() redraws all
 * rows.
 */
package com.jalbemex.office.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

open class BaseDraggableAdapter<T, VB : ViewBinding>(
    bindingFactory: (inflater: LayoutInflater, root: ViewGroup) -> VB,
    holderFactory: (binding: VB) -> BaseViewHolder<T, VB>,
    getItemId: ((item: T, position: Int) -> Long)? = null,
    onItemClick: ((T, Int, VB) -> Unit)? = null
) : BaseAdapter<T, VB>(bindingFactory, holderFactory, getItemId, onItemClick = onItemClick) {

    open fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Moving from 0 to 2 in [a, b, c] removes a and then inserts it at 2, giving [b, c, a].
        // Out-of-range positions throw.
        val prev: T = _items.removeAt(fromPosition)
        _items.add(toPosition, prev)
        notifyItemMoved(fromPosition, toPosition)
    }

    open fun onItemDismiss(position: Int) {
        _items.removeAt(position)
        notifyItemRemoved(position)
    }

}

/*
 * Shows PagingData items in a RecyclerView: each submitList call diffs the current rows against
 * the new full list and dispatches only the changes.
 */
package com.jalbemex.office.ui.views.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseDiffUtilCallback
import com.jalbemex.office.ui.common.BaseViewHolder

open class PagingAdapter<T, VB : ViewBinding>(
    private val diffUtilCallback: BaseDiffUtilCallback<T>,
    bindingFactory: (LayoutInflater, ViewGroup) -> VB,
    holderFactory: (VB) -> BaseViewHolder<T, VB>,
    onItemClick: ((item: T, position: Int, binding: VB) -> Unit)? = null
) : BaseAdapter<T, VB>(bindingFactory, holderFactory, null, onItemClick = onItemClick) {

    fun submitList(data: PagingData<T>) {
        // The callback gets the old list before it is cleared, so the diff compares the previous
        // rows with the whole accumulated list.
        diffUtilCallback.setItems(_items, data.items)
        val result = DiffUtil.calculateDiff(diffUtilCallback)
        _items.clear()
        _items.addAll(data.items)
        // Updates are dispatched only after _items holds the new list, so rebound rows read new
        // items.
        result.dispatchUpdatesTo(this as RecyclerView.Adapter<*>)
    }
}

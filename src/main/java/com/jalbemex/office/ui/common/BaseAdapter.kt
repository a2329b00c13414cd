package com.jalbemex.office.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * With diffFactory, items() updates only the rows that changed: diffFactory tells whether two
 * items are the same entry, equality whether it changed.
 */
open class BaseAdapter<T, VB : ViewBinding>(
    private val bindingFactory: (inflater: LayoutInflater, root: ViewGroup) -> VB,
    private val holderFactory: (binding: VB) -> BaseViewHolder<T, VB>,
    private val getItemId: ((item: T, position: Int) -> Long)? = null,
    private val diffFactory: ((oldItem: T, newItem: T) -> Boolean)? = null,
    private val onItemClick: ((T, Int, VB) -> Unit)? = null,
) : RecyclerView.Adapter<BaseViewHolder<T, VB>>() {

    protected val _items: MutableList<T> = mutableListOf()

    /**
     * The rows themselves: a screen that changes them tells the adapter which rows changed.
     */
    val items: MutableList<T>
        get() = _items

    override fun getItemCount(): Int = _items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T, VB> {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: VB = bindingFactory(inflater, parent)
        return holderFactory(binding)
    }

    override fun getItemId(position: Int): Long {
        val item: T = _items[position]
        // Without a getItemId lambda this falls back to RecyclerView's default id.
        return getItemId?.invoke(item, position) ?: super.getItemId(position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T, VB>, position: Int) {
        // The second argument is true for every row but the last. For example, with 3 items it is
        // true at positions 0 and 1 and false at 2.
        holder.bindView(_items[position], position < _items.size - 1, onItemClick)
    }

    /**
     * This replaces the whole list and redraws every row, or with diffFactory only the rows that
     * changed. An empty list clears it.
     */
    fun items(items: List<T>) {
        val isSameItem = diffFactory
        if (isSameItem == null) {
            _items.clear()
            _items.addAll(items)
            notifyDataSetChanged()
            return
        }
        val oldItems = _items.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                isSameItem(oldItems[oldPosition], items[newPosition])

            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition] == items[newPosition]
        })
        _items.clear()
        _items.addAll(items)
        diff.dispatchUpdatesTo(this)
    }
}

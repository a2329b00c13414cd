package com.jalbemex.office.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The screens name the same three parts under several names: the binding is made by
 * bindingFactory or one of its other names (or by layoutFactory from the parent alone), the holder
 * by holderFactory or one of its other names, and a click goes to onItemClick or one of its other
 * names. The first of each that is given is used. With diffFactory, items() updates only the rows
 * that changed: diffFactory tells whether two items are the same entry, equality whether it
 * changed.
 */
open class BaseAdapter<T, VB : ViewBinding>(
    bindingFactory: ((inflater: LayoutInflater, root: ViewGroup) -> VB)? = null,
    holderFactory: ((binding: VB) -> BaseViewHolder<T, VB>)? = null,
    getItemId: ((item: T, position: Int) -> Long)? = null,
    inflate: ((inflater: LayoutInflater, root: ViewGroup) -> VB)? = null,
    inflater: ((inflater: LayoutInflater, root: ViewGroup) -> VB)? = null,
    inflateVB: ((inflater: LayoutInflater, root: ViewGroup) -> VB)? = null,
    bindingItem: ((inflater: LayoutInflater, root: ViewGroup) -> VB)? = null,
    bindingInflater: ((inflater: LayoutInflater, root: ViewGroup) -> VB)? = null,
    bindingAdapterInflater: ((inflater: LayoutInflater, root: ViewGroup) -> VB)? = null,
    createBinding: ((inflater: LayoutInflater, root: ViewGroup) -> VB)? = null,
    onCreateViewHolder: ((inflater: LayoutInflater, root: ViewGroup) -> VB)? = null,
    vbInflater: ((inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean) -> VB)? = null,
    layoutFactory: ((root: ViewGroup) -> VB)? = null,
    holder: ((binding: VB) -> BaseViewHolder<T, VB>)? = null,
    holderItem: ((binding: VB) -> BaseViewHolder<T, VB>)? = null,
    holderCreator: ((binding: VB) -> BaseViewHolder<T, VB>)? = null,
    holderProvider: ((binding: VB) -> BaseViewHolder<T, VB>)? = null,
    viewHolder: ((binding: VB) -> BaseViewHolder<T, VB>)? = null,
    viewHolderFactory: ((binding: VB) -> BaseViewHolder<T, VB>)? = null,
    viewHolderCreator: ((binding: VB) -> BaseViewHolder<T, VB>)? = null,
    vhCreator: ((binding: VB) -> BaseViewHolder<T, VB>)? = null,
    initHolder: ((binding: VB) -> BaseViewHolder<T, VB>)? = null,
    creator: ((binding: VB) -> BaseViewHolder<T, VB>)? = null,
    createHolder: ((binding: VB) -> BaseViewHolder<T, VB>)? = null,
    createViewHolder: ((binding: VB) -> BaseViewHolder<T, VB>)? = null,
    createViewHelper: ((binding: VB) -> BaseViewHolder<T, VB>)? = null,
    idFactory: ((item: T, position: Int) -> Long)? = null,
    diffFactory: ((oldItem: T, newItem: T) -> Boolean)? = null,
    click: ((T, Int, VB) -> Unit)? = null,
    itemClick: ((T, Int, VB) -> Unit)? = null,
    itemOnClick: ((T, Int, VB) -> Unit)? = null,
    itemClickListener: ((T, Int, VB) -> Unit)? = null,
    onClick: ((T, Int, VB) -> Unit)? = null,
    onItemClickListener: ((T, Int, VB) -> Unit)? = null,
    onItemSelected: ((T, Int, VB) -> Unit)? = null,
    onEntityItemClickId: ((T, Int, VB) -> Unit)? = null,
    onDataItemClick: ((T, Int, VB) -> Unit)? = null,
    onDelete: ((T, Int, VB) -> Unit)? = null,
    onDeleteClicked: ((T, Int, VB) -> Unit)? = null,
    onItemRemove: ((T, Int, VB) -> Unit)? = null,
    switchSubscribe: ((T, Int, VB) -> Unit)? = null,
    bind: ((T, Int, VB) -> Unit)? = null,
    onBind: ((T, Int, VB) -> Unit)? = null,
    onItemClick: ((T, Int, VB) -> Unit)? = null,
) : RecyclerView.Adapter<BaseViewHolder<T, VB>>() {

    constructor(
        bindingFactory: (inflater: LayoutInflater, root: ViewGroup) -> VB,
        holderFactory: (binding: VB) -> BaseViewHolder<T, VB>,
    ) : this(bindingFactory, holderFactory, null)

    /**
     * For a binding's own inflate(inflater, parent, attachToRoot), as ItemXBinding::inflate.
     */
    constructor(
        bindingInflate: (inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean) -> VB,
        holderFactory: (binding: VB) -> BaseViewHolder<T, VB>,
        onItemClick: ((T, Int, VB) -> Unit)? = null,
    ) : this(vbInflater = bindingInflate, holderFactory = holderFactory, onItemClick = onItemClick)

    private val bindingFactory: (inflater: LayoutInflater, root: ViewGroup) -> VB =
        bindingFactory ?: inflate ?: inflater ?: inflateVB ?: bindingItem ?: bindingInflater
        ?: bindingAdapterInflater ?: createBinding ?: onCreateViewHolder
        ?: vbInflater?.let { { layoutInflater, root -> it(layoutInflater, root, false) } }
        ?: layoutFactory?.let { { _, root -> it(root) } }
        ?: throw IllegalArgumentException("BaseAdapter needs a binding factory")

    private val holderFactory: ((binding: VB) -> BaseViewHolder<T, VB>)? =
        holderFactory ?: holder ?: holderItem ?: holderCreator ?: holderProvider ?: viewHolder
        ?: viewHolderFactory ?: viewHolderCreator ?: vhCreator ?: initHolder ?: creator ?: createHolder
        ?: createViewHolder ?: createViewHelper

    private val getItemId: ((item: T, position: Int) -> Long)? = getItemId ?: idFactory

    private val diffFactory: ((oldItem: T, newItem: T) -> Boolean)? = diffFactory

    private val onItemClick: ((T, Int, VB) -> Unit)? =
        onItemClick ?: click ?: itemClick ?: itemOnClick ?: itemClickListener ?: onClick
        ?: onItemClickListener ?: onItemSelected ?: onEntityItemClickId ?: onDataItemClick ?: onDelete
        ?: onDeleteClicked ?: onItemRemove ?: switchSubscribe ?: bind ?: onBind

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
        val holderFactory = holderFactory
            ?: throw IllegalStateException("BaseAdapter was built without a holder factory")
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

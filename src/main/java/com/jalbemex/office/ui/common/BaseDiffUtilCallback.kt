/*
 * Holds copies of the old and new lists for a diff, and setItems must be called before DiffUtil
 * runs. Subclasses decide item and content equality against these copies.
 */
package com.jalbemex.office.ui.common

import androidx.recyclerview.widget.DiffUtil

abstract class BaseDiffUtilCallback<T> : DiffUtil.Callback() {

    protected val oldItems: MutableList<T> = mutableListOf()
    protected val newItems: MutableList<T> = mutableListOf()

    fun setItems(oldItems: List<T>, newItems: List<T>) {
        this.oldItems.clear()
        this.oldItems.addAll(oldItems)
        this.newItems.clear()
        this.newItems.addAll(newItems)
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

}

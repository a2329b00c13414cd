/*
 * A RecyclerView holder built on a view binding's root. bindView fills one row; it is told whether
 * the row is not the last and gets an optional click callback.
 */
package com.jalbemex.office.ui.common

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<T, VB: ViewBinding>(
    itemBinding: VB
) : RecyclerView.ViewHolder(itemBinding.root) {

    protected val context: Context by lazy { itemBinding.root.context }

    abstract fun bindView(
        data: T,
        isNotLastItem: Boolean,
        onItemClick: ((T, Int, VB) -> Unit)?
    )
}

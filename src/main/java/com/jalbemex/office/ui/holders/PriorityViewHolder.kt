/*
 * Shows one integer priority in a row, marks the row equal to the priority fixed at construction,
 * and reports taps with the value, adapter position and binding.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemPriorityBinding
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.visibleOrGone

class PriorityViewHolder(private val item: ItemPriorityBinding, private val chosenPriority: Int) :
    BaseViewHolder<Int, ItemPriorityBinding>(item) {
    override fun bindView(
        data: Int,
        isNotLastItem: Boolean,
        onItemClick: ((Int, Int, ItemPriorityBinding) -> Unit)?
    ) {
        item.apply {

            // Only the row equal to chosenPriority gets the marker; with chosenPriority 3, binding
            // 3 shows it and binding 1 does not.
            chosenView.visibleOrGone(chosenPriority == data)
            priorityView.text = data.toString()
            separator.visibleOrGone(isNotLastItem)

            priorityLayout.setOnClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, this)
            }
        }
    }
}

/*
 * Shows a city name in a choice row, marks it when it equals the choice given at construction, and
 * reports taps with the region and adapter position.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemChoiceBinding
import com.jalbemex.office.domain.model.RegionsToConnect
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.visibleOrGone

class TownChoiceViewHolder(private val item: ItemChoiceBinding, private val choice: String?) :
    BaseViewHolder<RegionsToConnect, ItemChoiceBinding>(item) {
    override fun bindView(
        data: RegionsToConnect,
        isNotLastItem: Boolean,
        onItemClick: ((RegionsToConnect, Int, ItemChoiceBinding) -> Unit)?
    ) {

        item.apply {
            textView.text = data.nameCity
            // The comparison is exact string equality, so a name that differs in case or spacing
            // from choice leaves the row unmarked.
            choiceView.visibleOrGone(data.nameCity == choice)
            mainLayout.setOnClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, this)
            }
        }
    }
}

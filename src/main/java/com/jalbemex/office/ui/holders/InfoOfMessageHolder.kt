/*
 * Binds one selectable message-info entry, showing its text, an optional subtitle and a selection
 * marker, and reports taps with the adapter position.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemInfoOfMessageBinding
import com.jalbemex.office.domain.model.InfoOfMessage
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone

class InfoOfMessageHolder(
    val item: ItemInfoOfMessageBinding
) : BaseViewHolder<InfoOfMessage, ItemInfoOfMessageBinding>(item) {

    override fun bindView(
        data: InfoOfMessage,
        isNotLastItem: Boolean,
        onItemClick: ((InfoOfMessage, Int, ItemInfoOfMessageBinding) -> Unit)?
    ) {
        with(item) {
            // The marker shows when the item's stored selectedPosition equals this row's adapter
            // position.
            selectView.visibleOrGone(data.selectedPosition == absoluteAdapterPosition)
            // A null or blank subText hides the subtitle. A null subText is set as an empty
            // string.
            idObjectView.visibleOrGone(!data.subText.isNullOrBlank())
            idObjectView.text = data.subText ?: ""
            nameView.text = data.text

            itemView.setOnSingleClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, this)
            }
        }
    }
}

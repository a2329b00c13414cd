/*
 * Binds one Region row as a city name and a phone number, and reports taps on the row to the
 * optional callback.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemContactBinding
import com.jalbemex.office.domain.model.Region
import com.jalbemex.office.ui.common.BaseViewHolder

class ContactViewHolder(private val item: ItemContactBinding) :
    BaseViewHolder<Region, ItemContactBinding>(item) {

    override fun bindView(
        data: Region,
        isNotLastItem: Boolean,
        onItemClick: ((Region, Int, ItemContactBinding) -> Unit)?
    ) {
        item.apply {
            townView.text = data.nameCity

            phoneView.text = data.phone

            // absoluteAdapterPosition is read at tap time rather than captured during the bind.
            contactLayout.setOnClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, item)
            }
        }
    }
}

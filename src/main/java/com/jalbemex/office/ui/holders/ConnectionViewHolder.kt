/*
 * Binds one ConnectFacility row by showing its name and an icon resolved from data.icon through
 * getDrawableCompat. A tap on the row layout hands the item, its position and the binding to the
 * optional callback.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemConnectFacilityBinding
import com.jalbemex.office.domain.model.ConnectFacility
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.getDrawableCompat

class ConnectionViewHolder(
        private val item: ItemConnectFacilityBinding
) : BaseViewHolder<ConnectFacility, ItemConnectFacilityBinding>(item) {

        override fun bindView(
                data: ConnectFacility,
                isNotLastItem: Boolean,
                onItemClick: ((ConnectFacility, Int, ItemConnectFacilityBinding) -> Unit)?
        ) {
                item.apply {
                        connectFacilityNameView.text = data.name

                        connectFacilityIconView.setImageDrawable(context.getDrawableCompat(data.icon))

                        // The position is read when the tap happens, so it reflects moves made
                        // after binding; nothing is called when onItemClick is null.
                        connectFacilityLayout.setOnClickListener {
                                onItemClick?.invoke(data, absoluteAdapterPosition, item)
                        }
                }
        }
}

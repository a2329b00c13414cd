/*
 * Binds an equipment Order card with its image, name, daily price and setup price. The add button
 * goes to the adapter callback, and the more link goes to the separate deviceInfo callback passed
 * in at construction.
 */
package com.jalbemex.office.ui.holders

import android.view.ViewGroup
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemEquipmentBinding
import com.jalbemex.office.domain.model.Order
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.loadImage
import com.jalbemex.office.utils.extensions.visibleOrGone

class EquipmentViewHolder(private val item: ItemEquipmentBinding, private val deviceInfo: (Order) -> Unit) :
    BaseViewHolder<Order, ItemEquipmentBinding>(item) {

    override fun bindView(
        data: Order,
        isNotLastItem: Boolean,
        onItemClick: ((Order, Int, ItemEquipmentBinding) -> Unit)?
    ) {
        with(item) {
            // The more link only appears when the order has a description to show.
            moreView.visibleOrGone(data.description.isNotEmpty())
            titleView.text = data.name
            orderImageView.loadImage("https://www.office-portal.example${data.image}")
            priceDayView.text =
                context.getString(R.string.order_days_price, data.priceSuppDay.toDouble().toInt())
            priceConnectView.text =
                context.getString(R.string.order_connection_price, data.priceSetup.toDouble().toInt())
            addButton.setOnClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, this@EquipmentViewHolder.item)
            }
            moreView.setOnClickListener {
                deviceInfo.invoke(data)
            }
            (item.cardLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                if (isNotLastItem) 0 else 16
        }
    }
}

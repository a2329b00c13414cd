/*
 * Shows one payment row with a formatted amount and a description. A tap disables the row and
 * reports it through onItemClick.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemPayBinding
import com.jalbemex.office.domain.model.Pay
import com.jalbemex.office.ui.common.BaseViewHolder

class PayViewHolder(private val itemBinding: ItemPayBinding)
    : BaseViewHolder<Pay, ItemPayBinding>(itemBinding) {
    override fun bindView(data: Pay, isNotLastItem: Boolean, onItemClick: ((Pay, Int, ItemPayBinding) -> Unit)?) {
        itemBinding.amountView
            .text = itemView.context.getString(R.string.pay_price, data.amount)
        itemBinding.themeOfAppealView.text = data.description
        // The row is enabled only while data.isNotEnable is true.
        itemBinding.containerPay.isEnabled = data.isNotEnable
        itemBinding.containerPay.setOnClickListener {
            itemBinding.containerPay.isEnabled = false
            // The flag is also cleared on the model, so a recycled view rebound to the same item
            // stays disabled.
            data.isNotEnable = false
            onItemClick?.invoke(data, absoluteAdapterPosition, itemBinding)
        }
    }
}

/*
 * Binds a Discount card showing its name and HTML-formatted text. Before reporting a card tap to
 * the adapter callback, it makes the large image path absolute.
 */
package com.jalbemex.office.ui.holders

import android.view.ViewGroup
import com.jalbemex.office.databinding.ItemDiscountBinding
import com.jalbemex.office.domain.model.Discount
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.fromHtml

class DiscountViewHolder(private val item: ItemDiscountBinding) :
    BaseViewHolder<Discount, ItemDiscountBinding>(item) {

    override fun bindView(
        data: Discount,
        isNotLastItem: Boolean,
        onItemClick: ((Discount, Int, ItemDiscountBinding) -> Unit)?
    ) {
        with(item) {
            cardTitleView.setText(data.name)
            cardInfoView.text = data.text.fromHtml()

            (item.cardLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                if (isNotLastItem) 0 else 16
            cardLayout.setOnClickListener {
                val hostPrefix = "https://www.office-portal.example"
                // The prefix is written back into the model. A relative path like /img/a.jpg gets
                // the host prepended on the first tap, and later taps see the prefix and leave the
                // path alone.
                if (data.bigImage?.startsWith(hostPrefix) != true) {
                    data.bigImage = "$hostPrefix${data.bigImage}"
                }
                onItemClick?.invoke(data, absoluteAdapterPosition, this@DiscountViewHolder.item)
            }
        }
    }
}

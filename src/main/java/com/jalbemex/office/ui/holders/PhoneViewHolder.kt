/*
 * Shows one selectable phone number with a check mark visible only when it is chosen. A row tap
 * goes to onItemClick with the current adapter position.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemChoiceBinding
import com.jalbemex.office.domain.model.Phone
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.visibleOrGone

class PhoneViewHolder(private val item: ItemChoiceBinding)
    : BaseViewHolder<Phone, ItemChoiceBinding>(item) {
    override fun bindView(data: Phone, isNotLastItem: Boolean, onItemClick: ((Phone, Int, ItemChoiceBinding) -> Unit)?) {
        with(item) {
            choiceView.visibleOrGone(data.isChosen)
            textView.text = data.phone

            mainLayout.setOnClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, this)
            }
        }
    }
}

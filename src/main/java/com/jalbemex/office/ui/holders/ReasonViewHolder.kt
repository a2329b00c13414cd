/*
 * Shows one reason's description, marks it when it equals the reason text given at construction,
 * and passes taps on the row to the listener with the reason and adapter position.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemReasonBinding
import com.jalbemex.office.domain.model.Reason
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.visibleOrInvisible

class ReasonViewHolder(private val item: ItemReasonBinding, private val actualReason: String) :
    BaseViewHolder<Reason, ItemReasonBinding>(item) {
    override fun bindView(
        data: Reason,
        isNotLastItem: Boolean,
        onItemClick: ((Reason, Int, ItemReasonBinding) -> Unit)?
    ) {
        item.apply {
            // Matching is by exact description text, so every row whose desc equals actualReason
            // is marked and a near match with different case or spacing is not.
            iconChoiceView.visibleOrInvisible(actualReason == data.desc)
            reasonView.text = data.desc
            reasonItemLayout.setOnClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, this)
            }
        }
    }
}

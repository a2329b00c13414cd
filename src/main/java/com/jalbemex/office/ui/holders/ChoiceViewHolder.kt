/*
 * Binds one ObjectChoice row by showing its name and marking it with choiceView only when it
 * equals the choice passed to the constructor. A tap hands the item, its current adapter position
 * and the binding to the callback.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemChoiceBinding
import com.jalbemex.office.domain.model.ObjectChoice
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.visibleOrGone

/**
 * The selected choice is fixed for the life of the holder; null leaves every row unmarked.
 */
class ChoiceViewHolder(
        private val item: ItemChoiceBinding, private val choice: ObjectChoice?
) : BaseViewHolder<ObjectChoice, ItemChoiceBinding>(item) {

        override fun bindView(
                data: ObjectChoice,
                isNotLastItem: Boolean,
                onItemClick: ((ObjectChoice, Int, ItemChoiceBinding) -> Unit)?
        ) {
                item.apply {
                        textView.text = data.name

                        // The match uses ObjectChoice equality (==), not identity.
                        choiceView.visibleOrGone(data == choice)

                        mainLayout.setOnClickListener {
                                onItemClick?.invoke(data, absoluteAdapterPosition, item)
                        }
                }
        }
}

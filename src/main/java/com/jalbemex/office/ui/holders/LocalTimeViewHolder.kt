/*
 * Renders one time-zone choice and marks it when it matches the chosenTimeZone given at
 * construction. A tap on the row reports the zone and its position.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemChoiceBinding
import com.jalbemex.office.domain.enums.TimeZones
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.visibleOrGone

class LocalTimeViewHolder(
    private val item: ItemChoiceBinding,
    private val chosenTimeZone: String
) : BaseViewHolder<TimeZones, ItemChoiceBinding>(item) {

    override fun bindView(
        data: TimeZones,
        isNotLastItem: Boolean,
        onItemClick: ((TimeZones, Int, ItemChoiceBinding) -> Unit)?
    ) {
        with(item) {
            // The zone id resource is resolved to a string and compared with chosenTimeZone.
            // Because chosenTimeZone is fixed per holder, a new choice shows only in holders built
            // with it.
            choiceView.visibleOrGone(context.getString(data.timeZoneId) == chosenTimeZone)
            textView.text = context.getString(data.name)

            mainLayout.setOnClickListener {
                onItemClick?.invoke(
                    data, absoluteAdapterPosition, this
                )
            }
        }
    }
}

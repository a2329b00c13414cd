/*
 * Shows a widget tile's title and icon for any FacilityControls value. Only the delete button
 * reports to the adapter callback.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemMainWidgetBinding
import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.getDrawableCompat

class MainWidgetsViewHolder(
    private val item: ItemMainWidgetBinding
) : BaseViewHolder<FacilityControls, ItemMainWidgetBinding>(item) {

    override fun bindView(
        data: FacilityControls,
        isNotLastItem: Boolean,
        onItemClick: ((FacilityControls, Int, ItemMainWidgetBinding) -> Unit)?
    ) {
        with(item) {
            // Only this delete control invokes onItemClick, passing the current adapter position.
            // Taps elsewhere on the tile do nothing here.
            deleteWidgetView.setOnClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, this)
            }
            // All three branches, ControlFacility, ControlZones and any other subtype, set the
            // same title text and icon drawable from the matching properties.
            when (data) {
                is FacilityControls.ControlFacility -> {
                    titleView.text = data.title
                    iconWidgetView.setImageDrawable(context.getDrawableCompat(data.icon))
                }
                is FacilityControls.ControlZones -> {
                    titleView.text = data.title
                    iconWidgetView.setImageDrawable(context.getDrawableCompat(data.icon))
                }
                else -> {
                    titleView.text = data.title
                    iconWidgetView.setImageDrawable(context.getDrawableCompat(data.icon))
                }
            }
        }
    }
}

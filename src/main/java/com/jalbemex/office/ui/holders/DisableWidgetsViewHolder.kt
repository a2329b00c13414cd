/*
 * Binds one FacilityControls entry into a widget row: it sets the icon, picks a title and wires
 * the add icon to the adapter's click callback. bindView is called with the item and an optional
 * callback; it keeps no state of its own beyond the binding.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemDisableWidgetBinding
import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.getDrawableCompat

class DisableWidgetsViewHolder(private val item: ItemDisableWidgetBinding) :
    BaseViewHolder<FacilityControls, ItemDisableWidgetBinding>(item) {

    override fun bindView(
        data: FacilityControls,
        isNotLastItem: Boolean,
        onItemClick: ((FacilityControls, Int, ItemDisableWidgetBinding) -> Unit)?
    ) {
        with(item) {
            // Only the add icon reacts to taps. The callback receives the item, its current
            // adapter position and this holder's binding, and nothing happens when no callback was
            // given.
            iconAddView.setOnClickListener {
                onItemClick?.invoke(
                    data,
                    absoluteAdapterPosition,
                    this@DisableWidgetsViewHolder.item
                )
            }
            iconWidgetView.setImageDrawable(getDrawableCompat(context, data.icon))
            // The when has no else, so every FacilityControls subtype needs a branch. Five
            // subtypes use a fixed string resource and the four others show their own title.
            titleView.text = when (data) {
                is FacilityControls.ControlAlarm -> context.getString(R.string.buttons_on_main_alarm)
                is FacilityControls.ControlVideo -> context.getString(R.string.buttons_on_main_video_control)
                is FacilityControls.ControlPerson -> context.getString(R.string.buttons_on_main_persons)
                is FacilityControls.ControlHistory -> context.getString(R.string.buttons_on_main_history)
                is FacilityControls.ControlZones -> data.title
                is FacilityControls.ControlFacility -> data.title
                is FacilityControls.Balance -> data.title
                is FacilityControls.ControlKts -> context.getString(R.string.buttons_on_main_kts)
                is FacilityControls.Commands -> data.title
            }
        }
    }
}

/*
 * Shows a device's name and push state in a row with a switch, and on a row tap copies the switch
 * state into the device before calling the listener.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemPushBinding
import com.jalbemex.office.domain.model.Device
import com.jalbemex.office.ui.common.BaseViewHolder

class PushViewHolder(val item: ItemPushBinding) :
    BaseViewHolder<Device, ItemPushBinding>(item) {

    override fun bindView(
        data: Device,
        isNotLastItem: Boolean,
        onItemClick: ((Device, Int, ItemPushBinding) -> Unit)?
    ) {

        item.apply {
            deviceNameView.text = data.name
            pushSwitch.isChecked = data.active
            pushLayout.setOnClickListener {
                // The device object is changed here, so the callback gets the switch's state at
                // tap time, not the value it was bound with.
                data.active = pushSwitch.isChecked
                onItemClick?.invoke(data, absoluteAdapterPosition, this)
            }
        }
    }
}

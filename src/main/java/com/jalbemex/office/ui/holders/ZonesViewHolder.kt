/*
 * Shows one zone as "code name" with a guard-state subtitle and a switch that is on when status is
 * "closed". Manageable zones show the switch and a row tap flips it before calling onItemClick;
 * others hide it.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemZoneBinding
import com.jalbemex.office.domain.model.Zone
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone

class ZonesViewHolder(internal val item: ItemZoneBinding) : BaseViewHolder<Zone, ItemZoneBinding>(item) {

    override fun bindView(data: Zone, isNotLastItem: Boolean, onItemClick: ((Zone, Int, ItemZoneBinding) -> Unit)?) {
        item.titleZoneView.text = "${data.code} ${data.name}"
        val isLock = data.status == "closed"
        changeStatus(isLock)
        // A later tap flips only the switch; the subtitle changes on the next bind.
        item.zoneSwitch.isChecked = isLock

        if (data.manageable) {
            item.zoneSwitch.visibleOrGone(true)
            item.zoneLayout.setOnSingleClickListener {
                item.zoneSwitch.isChecked = !item.zoneSwitch.isChecked
                onItemClick?.invoke(data, absoluteAdapterPosition, item)
            }
        } else {
            item.zoneSwitch.visibleOrGone(false)
            // Holders are reused, so without this a row once bound to a manageable zone would keep
            // its toggle handler.
            item.zoneLayout.setOnClickListener(null)
        }
    }

    private fun changeStatus(isLock: Boolean) {
        if (isLock) {
            item.subTextZoneView.text = context.getString(R.string.main_on_guard)
        } else if (!isLock) {
            item.subTextZoneView.text = context.getString(R.string.main_disarmed)
        }
    }
}

/*
 * Updates one zone row after a guard change. On the first branch it keeps the switch, sets the
 * subtitle by cross-zone flag and recomputes the facility lock state from all zones. Otherwise it
 * flips the switch. Any non-empty error is then shown in an alert.
 */
package com.jalbemex.office.ui.fragments.main

import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemZoneBinding
import com.jalbemex.office.utils.extensions.alert

internal class ZoneSwitchUpdater(
    private val item: ItemZoneBinding,
    private val fragment: MainFragment
) : (Boolean?, String?, Boolean) -> Unit {
    override fun invoke(isDisarmed: Boolean?, error: String?, isCrossZone: Boolean) {
        var checkedValue = !item.zoneSwitch.isChecked
        // Passes only when isDisarmed is true and error is non-null, even if error is empty.
        if (isDisarmed != null && error != null && isDisarmed != false) {
            item.zoneSwitch.isChecked = if (isDisarmed) {
                if (!checkedValue) true else false
            } else {
                checkedValue
            }

            item.subTextZoneView.text = if (!isCrossZone) {
                fragment.getString(R.string.main_on_guard)
            } else {
                fragment.getString(R.string.main_disarmed)
            }

            val zones = fragment.viewModel.actualFacilityInfo.value?.zones?.one ?: emptyList()

            // all() is true on an empty list, so no zones yields closed; one closed zone plus one
            // opened zone yields mixed.
            val status = when {
                zones.all { it.status == "closed" } -> "closed"
                zones.all { it.status == "opened" } -> "opened"
                else -> "mixed"
            }

            with(fragment) {
                isOnLock(binding, status)
            }
        } else {
            item.zoneSwitch.isChecked = checkedValue
        }

        error?.let {
            if (it.isNotEmpty()) {
                fragment.requireContext().alert(fragment.getString(R.string.information), it)
            }
        }
    }
}

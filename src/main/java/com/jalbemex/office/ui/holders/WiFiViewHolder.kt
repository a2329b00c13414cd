/*
 * Shows one Wi-Fi network: its ssid, its protection text with a signal icon at the end, and a
 * connection marker only when currentSsid equals the network's ssid. The signal string becomes an
 * Int, which LevelWiFi maps to an icon from the dark or light set per isDarkTheme. Tapping the row
 * passes the item, its position and the binding to onItemClick.
 */
package com.jalbemex.office.ui.holders

import androidx.core.content.ContextCompat
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemWiFiBinding
import com.jalbemex.office.domain.model.ItemWiFi
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone

class WiFiViewHolder(internal val binding: ItemWiFiBinding) : BaseViewHolder<ItemWiFi, ItemWiFiBinding>(binding) {

    override fun bindView(
        data: ItemWiFi,
        isNotLastItem: Boolean,
        onItemClick: ((ItemWiFi, Int, ItemWiFiBinding) -> Unit)?
    ) {
        binding.connectionState.visibleOrGone(data.currentSsid == data.wiFi.ssid)
        binding.root.setOnSingleClickListener {
            onItemClick?.invoke(data, absoluteAdapterPosition, binding)
        }
        binding.nameWiFiView.text = data.wiFi.ssid
        binding.protectionView.text = data.wiFi.protection
        val signalLevel = data.wiFi.signal.toIntOrNull().orZero()

        val drawable = if (data.isDarkTheme) {
            ContextCompat.getDrawable(context, LevelWiFi.getLevelWiFI(signalLevel).darkIcon)
        } else {
            ContextCompat.getDrawable(context, LevelWiFi.getLevelWiFI(signalLevel).icon)
        }
        // Null for the other sides clears drawables a reused row may have shown there.
        binding.protectionView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    private enum class LevelWiFi(val icon: Int, val darkIcon: Int) {
        HIGH(R.drawable.ic_wifi_full, R.drawable.ic_dark_wifi_full),
        MEDIUM(R.drawable.ic_wifi_medium, R.drawable.ic_dark_wifi_medium),
        LOW(R.drawable.ic_wifi_low, R.drawable.ic_dark_wifi_low),
        NONE(R.drawable.ic_wifi_none, R.drawable.ic_dark_wifi_none);

        companion object {
            /**
             * Branches run in order with inclusive bounds: -40 gives HIGH, -65 MEDIUM, -66 LOW,
             * -80 NONE, and 0 is above -50 so HIGH.
             */
            fun getLevelWiFI(level: Int): LevelWiFi = when {
                level > -50 -> HIGH
                level in -65..-50 -> MEDIUM
                level in -75..-66 -> LOW
                else -> NONE
            }
        }
    }
}

/*
 * Network kinds a camera reports, each pairing its text code with a string resource for display.
 */
package com.jalbemex.office.domain.model

import com.jalbemex.office.R

enum class CameraNetworkType(val type: String, val value: Int) {
    WIFI("wifi", R.string.video_wifi),
    LAN("eth", R.string.video_lan),
    MOBILE("mobile", R.string.video_mobile),
    UNKNOWN("unknown", R.string.video_unknown);

    companion object {
        /**
         * Matching ignores case, so "WiFi" gives WIFI and "ETH" gives LAN; anything else yields
         * UNKNOWN.
         */
        fun getType(value: String) =
            CameraNetworkType.values().firstOrNull { it.type.equals(value, true) } ?: UNKNOWN
    }
}

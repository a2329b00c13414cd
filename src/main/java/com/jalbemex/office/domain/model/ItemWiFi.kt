/*
 * Bundles the current SSID, a WiFi value and a dark-theme flag.
 */
package com.jalbemex.office.domain.model

data class ItemWiFi(
    val currentSsid: String,
    val wiFi: WiFi,
    val isDarkTheme: Boolean
)

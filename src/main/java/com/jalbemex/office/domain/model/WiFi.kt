/*
 * Value type for one network entry, with signal and protection kept as strings.
 */
package com.jalbemex.office.domain.model

data class WiFi(
    val ssid: String,
    val signal: String,
    val protection: String
)

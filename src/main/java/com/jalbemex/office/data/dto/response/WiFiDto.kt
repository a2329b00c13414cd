/*
 * Holds one WiFi network entry from JSON, with signal, protection and ssid kept as nullable
 * strings.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

class WiFiDto(
    @SerializedName("signal")
    val signal: String?,
    @SerializedName("protection")
    val protection: String?,
    @SerializedName("ssid")
    val ssid: String?,
)

/*
 * JSON body naming a Wi-Fi network by ssid, with optional password and protection.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class ConnectServerToWifiRequest(
    @SerializedName("ssid") val ssid: String,
    @SerializedName("password") val password: String?,
    @SerializedName("protection") val protection: WifiProtection?
)

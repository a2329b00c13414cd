/*
 * Lists WiFi security protocols that Gson reads from JSON names, with toString returning the same
 * wire value.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Протокол безопасности WiFi сети
 */
enum class WifiProtection(val value: String) {

    /**
     * Parsing also accepts "Open".
     */
    @SerializedName(value = "OPEN", alternate = ["Open"])
    OPEN("OPEN"),

    @SerializedName(value = "WPA2")
    WPA2("WPA2"),

    @SerializedName(value = "WPA")
    WPA("WPA"),

    @SerializedName(value = "WEP")
    WEP("WEP");

    override fun toString(): String = value
}

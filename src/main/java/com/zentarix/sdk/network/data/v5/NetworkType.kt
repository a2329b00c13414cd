/*
 * Lists the ways a device can be connected, and Gson reads and writes each constant by its
 * lowercase JSON name.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Тип сети, через которую подключено устройство
 */
enum class NetworkType {
    @SerializedName("eth")
    ETHERNET,

    @SerializedName("wifi")
    WIFI,

    @SerializedName("mobile")
    MOBILE,

    @SerializedName("unknown")
    UNKNOWN
}

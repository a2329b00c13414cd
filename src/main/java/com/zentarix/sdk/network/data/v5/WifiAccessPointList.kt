package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Список сетей WiFi
 *
 * @param networks Список сетей
 */
data class WifiAccessPointList(
    @SerializedName(value = "networks") val networks: List<WifiAccessPoint>
)

package com.zentarix.sdk.network.data.v5

/**
 * Информация о сети WiFi
 *
 * @param signal уровень сигнала
 * @param protection протокол безопасности
 * @param ssid идентификатор сети
 */
data class WifiAccessPoint(
    val signal: Double,
    val protection: WifiProtection?,
    val ssid: String?
)

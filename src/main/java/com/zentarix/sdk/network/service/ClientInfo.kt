package com.zentarix.sdk.network.service

/**
 * Identifies this installation to the auth server: id, type and name of the device.
 */
data class ClientInfo(
    val deviceId: String,
    val environment: String,
    val operatingSystem: String,
) {
    val id: String get() = deviceId
    val type: String get() = operatingSystem
    val name: String get() = environment
}

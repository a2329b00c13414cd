/*
 * Describes the device for OTP sign-up: a consumption device name plus nested platform, build,
 * hardware-identifier and coordinate strings, all supplied by the caller except two fixed
 * "android" tags.
 */
package com.zentarix.sdk.network.data.v5.otp

data class OtpDevice(
    val consumptionDeviceName: String,
    val info: OtpDeviceInfo
) {

    data class OtpDeviceInfo(
        val platform: Platform,
        val build: Build,
        val imei: String,
        val imsi: String,
        val androidId: String,
        val mac: String,
        val bluetoothAddress: String,
        val latitude: String,
        val longitude: String
    ) {
        /**
         * Body properties sit outside the constructor, so equals, hashCode, copy and toString
         * ignore them; Platform.name works the same way.
         */
        val type: String = "android"
    }

    data class Platform(
        val version: String
    ) {
        val name: String = "android"
    }

    data class Build(
        val board: String,
        val cpuAbi: String,
        val device: String,
        val host: String,
        val manufacturer: String,
        val model: String,
        val product: String,
        val type: String,
        val user: String,
        val fingerprint: String,
        val bootloader: String,
        val serial: String
    )

    companion object {

        const val UNKNOWN_VALUE = "unknown"
    }
}

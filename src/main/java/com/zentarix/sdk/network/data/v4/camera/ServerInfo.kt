/*
 * Holds a camera server's self-description as parsed by Gson and derives display and capability
 * answers from its nullable fields. Plugin keys are translated into CameraPlugin values on every
 * call, and the name, doorbell and embedded checks read buildType, treating null as absent.
 */
package com.zentarix.sdk.network.data.v4.camera

import com.google.gson.annotations.SerializedName

data class ServerInfo(
    @SerializedName("build_type")
    val buildType: String?,

    private val plugins: Map<String, String>?,

    @SerializedName("bssid")
    val bssid: String?,

    @SerializedName("vendor")
    val deviceVendor: String?,

    @SerializedName("device_model")
    val deviceModel: String?,

    @SerializedName("functions")
    private val _features: List<CameraFeature>?,

    @SerializedName("wifi_info")
    val wifiInfo: WifiInfo?,

    @SerializedName("connection_type")
    val connectionType: ServerConnectionType?
) {
    val features: List<CameraFeature>
        get() = _features ?: emptyList()

    /**
     * A null buildType gives false rather than throwing.
     */
    val isEmbedded get() = buildType?.endsWith("camera") ?: false

    fun isDoorbell(): Boolean {
        // Null becomes an empty string, which matches neither prefix, so the result is false.
        val type = buildType ?: ""
        return type.startsWith(DAHUA_DB11_BUILD_TYPE) || type.startsWith(GOSCAM_5100_BUILD_TYPE)
    }

    fun getPluginSet(): Set<CameraPlugin> = plugins?.keys
        ?.mapNotNull {
            when (it) {
                "motion_detector" -> CameraPlugin.MOTION_DETECTOR
                "mic_sensitivity" -> CameraPlugin.MIC_SENSITIVITY
                "firmware" -> CameraPlugin.FIRMWARE
                "push_to_talk" -> CameraPlugin.PUSH_TO_TALK
                "sound_detector" -> CameraPlugin.SOUND_DETECTOR
                "wifi_setup" -> CameraPlugin.WIFI_SETUP
                "sensors" -> CameraPlugin.SENSORS
                "ir_led" -> CameraPlugin.IR_LED
                "mute_server" -> CameraPlugin.MUTE_SERVER
                "mute_sound" -> CameraPlugin.MUTE_SOUND
                "led_switch" -> CameraPlugin.LED_SWITCH
                "lullaby" -> CameraPlugin.LULLABY
                else -> null
            }
        }
        ?.toSet() ?: emptySet()

    /**
     * Example: vendor null with model "X" gives "X"; with both null and no matching build type,
     * the raw buildType or "" is returned.
     */
    fun getFullName(): String =
        if (deviceModel != null) {
            listOfNotNull(deviceVendor, deviceModel).joinToString(" ")
        } else if (buildType == PHILIPS_M120_BUILD_TYPE) {
            if (hasPlugin(CameraPlugin.LULLABY)) "Philips B120N" else "Philips M120"
        } else {
            buildType ?: ""
        }

    /**
     * Rebuilds the whole plugin set on each call.
     */
    fun hasPlugin(plugin: CameraPlugin) = getPluginSet().contains(plugin)

    fun hasFeature(feature: CameraFeature) = features.contains(feature)

    companion object {
        const val PHILIPS_M120_BUILD_TYPE = "philips_m120_camera"
        const val DAHUA_DB11_BUILD_TYPE = "dahua_db11"
        const val GOSCAM_5100_BUILD_TYPE = "goscam_5100"
    }
}

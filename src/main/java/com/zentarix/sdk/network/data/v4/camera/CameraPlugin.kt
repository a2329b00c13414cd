package com.zentarix.sdk.network.data.v4.camera

/**
 * Plugins a v4 camera server may run (ServerInfo maps their names) and the notification groups
 * of Services.
 */
enum class CameraPlugin {
    PUSH_TO_TALK, MOTION_DETECTOR, MIC_SENSITIVITY, FIRMWARE, SOUND_DETECTOR, WIFI_SETUP, SENSORS,
    IR_LED, MUTE_SERVER, MUTE_SOUND, LED_SWITCH, LULLABY, ONLINE_STATUS
}

/*
 * Reports camera capabilities by testing whether a Camera's features contain one of the fixed
 * names declared here. The twelve constants and twelve extension properties pair one to one, so a
 * new capability needs both a constant and a property. The properties keep no state and check the
 * features again on every read. @file:JvmName gives the JVM class for these top-level declarations
 * the name CameraFeatures.
 */
@file:JvmName("CameraFeatures")

package com.zentarix.sdk.network.data.v5

/**
 * Changing any of these values changes which cameras the matching property below reports as
 * capable.
 */
internal const val WIFI_SETUP_PLUGIN_NAME = "wifi_setup"
internal const val PUSH_TO_TALK_PLUGIN_NAME = "push_to_talk"
internal const val PUSH_TO_TALK_2_PLUGIN_NAME = "push_to_talk_2"
internal const val MUTE_SOUND_PLUGIN_NAME = "mute_sound"
internal const val MUTE_SERVER_PLUGIN_NAME = "mute_server"
internal const val MIC_SENSITIVITY_PLUGIN_NAME = "mic_sensitivity"
internal const val MOTION_DETECTOR_PLUGIN_NAME = "motion_detector"
internal const val SOUND_DETECTOR_PLUGIN_NAME = "sound_detector"
internal const val IR_LED_PLUGIN_NAME = "ir_led"
internal const val LED_SWITCH_PLUGIN_NAME = "led_switch"
/**
 * This one ends in FEATURE rather than PLUGIN_NAME, but hasCloudConfigFeature uses it the same way
 * as the others.
 */
internal const val CLOUD_CONFIG_FEATURE = "cloud_config"
internal const val FIRMWARE_PLUGIN_NAME = "firmware"

internal val Camera.hasIrLedFeature: Boolean
    get() = features.contains(IR_LED_PLUGIN_NAME)

internal val Camera.hasLedSwitchFeature: Boolean
    get() = features.contains(LED_SWITCH_PLUGIN_NAME)

internal val Camera.hasMotionDetectorFeature: Boolean
    get() = features.contains(MOTION_DETECTOR_PLUGIN_NAME)

internal val Camera.hasSoundDetectorFeature: Boolean
    get() = features.contains(SOUND_DETECTOR_PLUGIN_NAME)

internal val Camera.hasPushToTalkFeature: Boolean
    get() = features.contains(PUSH_TO_TALK_PLUGIN_NAME)

/**
 * This checks a separate name from hasPushToTalkFeature, so a camera may report either variant,
 * both or neither.
 */
internal val Camera.hasPushToTalk2Feature: Boolean
    get() = features.contains(PUSH_TO_TALK_2_PLUGIN_NAME)

internal val Camera.hasFirmwareUpdateFeature: Boolean
    get() = features.contains(FIRMWARE_PLUGIN_NAME)

internal val Camera.hasMuteServerFeature: Boolean
    get() = features.contains(MUTE_SERVER_PLUGIN_NAME)

internal val Camera.hasMuteSoundFeature: Boolean
    get() = features.contains(MUTE_SOUND_PLUGIN_NAME)

internal val Camera.hasMicrophoneSensitivityFeature: Boolean
    get() = features.contains(MIC_SENSITIVITY_PLUGIN_NAME)

internal val Camera.hasWifiSetupFeature: Boolean
    get() = features.contains(WIFI_SETUP_PLUGIN_NAME)

internal val Camera.hasCloudConfigFeature: Boolean
    get() = features.contains(CLOUD_CONFIG_FEATURE)

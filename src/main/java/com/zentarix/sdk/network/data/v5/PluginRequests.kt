package com.zentarix.sdk.network.data.v5

// Fixed bodies of the plugin endpoints: one GET per plugin, and the DELETE that disables one.
object MotionDetectorPluginRequest : PluginGetRequest("motion_detector")
object SoundDetectorPluginRequest : PluginGetRequest("sound_detector")
object MicrophoneSensitivityPluginRequest : PluginGetRequest("mic_sensitivity")
object IrLedPluginRequest : PluginGetRequest("ir_led")
object LedPluginRequest : PluginGetRequest("led_switch")
object MotionDetectorPluginDisableRequest : PluginDisableRequest("motion_detector")
object SoundDetectorPluginDisableRequest : PluginDisableRequest("sound_detector")

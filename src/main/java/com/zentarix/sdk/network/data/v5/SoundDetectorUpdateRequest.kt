/*
 * Builds a sound_detector plugin update whose sensitivity goes out as the level's code string, or
 * "null" when absent.
 */
package com.zentarix.sdk.network.data.v5

class SoundDetectorUpdateRequest(sensitivity: SoundDetector) :
    PluginUpdateRequest(
        "sound_detector",
        mapOf(
            "enabled" to sensitivity.isEnabled,
            "sensitivity" to sensitivity.sensitivity.toString()
        )
    )

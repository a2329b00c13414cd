/*
 * Sound detection settings: an on/off flag read from the JSON key enabled, plus a sensitivity
 * level.
 */
package com.zentarix.sdk.network.data.v4.sensor

import com.google.gson.annotations.SerializedName

@Deprecated(message = "will be removed, prefer to use api5")
data class SoundDetector(
    @SerializedName(value = "enabled") val isEnabled: Boolean,
    val sensitivity: SoundDetectorSensitivity
)

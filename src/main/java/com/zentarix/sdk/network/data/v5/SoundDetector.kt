/*
 * Holds the sound detector's on/off flag and an optional sensitivity level read from JSON.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class SoundDetector(
    @SerializedName("enabled")
    val isEnabled: Boolean,
    @SerializedName("sensitivity")
    val sensitivity: SoundDetectorSensitivity?
)

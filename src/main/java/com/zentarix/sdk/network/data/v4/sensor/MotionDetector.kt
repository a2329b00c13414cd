/*
 * Motion detection settings: an on/off flag read from the JSON key enabled, an area given as x, y,
 * width and height, and a sensitivity level.
 */
package com.zentarix.sdk.network.data.v4.sensor

import com.google.gson.annotations.SerializedName

@Deprecated(message = "will be removed, prefer to use api5")
data class MotionDetector(
    @SerializedName(value = "enabled") val isEnabled: Boolean,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val sensitivity: MotionDetectorSensitivity
)

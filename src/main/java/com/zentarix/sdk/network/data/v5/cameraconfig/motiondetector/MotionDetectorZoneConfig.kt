/*
 * Pairs a motion detection zone grid with a type string and a CameraConfigState. The overridden
 * equals and hashCode combine all three properties in order, so the zone part compares by
 * MotionDetectorZone's content-based check of its cells.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig.motiondetector

import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfigState

data class MotionDetectorZoneConfig(
    val value: MotionDetectorZone,
    val type: String,
    val state: CameraConfigState,
) {
    override fun toString(): String =
        "MotionDetectorZoneConfig(value=$value, type=$type, state=$state)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MotionDetectorZoneConfig) return false

        if (value != other.value) return false
        if (type != other.type) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }
}

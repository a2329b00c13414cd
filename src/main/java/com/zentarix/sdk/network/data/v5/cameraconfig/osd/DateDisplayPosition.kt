/*
 * Holds the chosen position for the date overlay together with the allowed OsdPositionRange and a
 * CameraConfigState. The handwritten equals and hashCode use all three properties, so two
 * instances match only when position, range and state are each equal by their own equals.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig.osd

import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfigState

data class DateDisplayPosition(
    val chosenPosition: OsdPosition,
    val range: OsdPositionRange,
    val state: CameraConfigState,
) {

    override fun toString(): String {
        return "DateDisplayPosition(chosenPosition=$chosenPosition, range=$range, state=$state)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateDisplayPosition) return false

        if (chosenPosition != other.chosenPosition) return false
        if (range != other.range) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chosenPosition.hashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }
}

/*
 * Holds the chosen position for the name overlay with its allowed OsdPositionRange and a
 * CameraConfigState, shaped like the date position type. equals and hashCode combine position,
 * range and state, and hashCode folds each one in by multiplying the running value by 31.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig.osd

import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfigState

data class NameDisplayPosition(val chosenPosition: OsdPosition, val range: OsdPositionRange, val state: CameraConfigState) {

    override fun toString(): String {
        return "NameDisplayPosition(chosenPosition=$chosenPosition, range=$range, state=$state)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameDisplayPosition) return false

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

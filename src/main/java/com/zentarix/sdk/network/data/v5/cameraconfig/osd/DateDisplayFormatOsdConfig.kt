/*
 * Holds the selected date format string, the list of offered format strings and a
 * CameraConfigState. equals, hashCode and toString are written out over these three properties,
 * and list equality compares elements in order, so the same formats in another order count as
 * different.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig.osd

import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfigState

data class DateDisplayFormatOsdConfig(
    val chosenFormat: String,
    val formats: List<String>,
    val state: CameraConfigState,
) {

    override fun toString(): String {
        return "DateDisplayFormatOsdConfig(chosenFormat=$chosenFormat, formats=$formats, state=$state)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateDisplayFormatOsdConfig) return false

        if (chosenFormat != other.chosenFormat) return false
        if (formats != other.formats) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chosenFormat.hashCode()
        result = 31 * result + formats.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }
}

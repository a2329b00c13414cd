/*
 * Holds the current overlay title text, its length limits and a CameraConfigState, with equals,
 * hashCode and toString covering all four properties.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig.osd

import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfigState

data class NameDisplayText(
    /**
     * Current value of OSD title
     */
    val currentText: String,
    /**
     * Current OSD title length constraints
     */
    val minLength: Int,
    val maxLength: Int,
    val state: CameraConfigState
) {

    override fun toString(): String {
        return "NameDisplayText(currentText=$currentText, minLength=$minLength, maxLength=$maxLength, state=$state)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameDisplayText) return false

        if (currentText != other.currentText) return false
        if (minLength != other.minLength) return false
        if (maxLength != other.maxLength) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Starts from the text's hash and folds in minLength, maxLength and state, multiplying by 31
     * at each step so that swapping the two limits usually changes the result.
     */
    override fun hashCode(): Int {
        var result = currentText.hashCode()
        result = 31 * result + minLength.hashCode()
        result = 31 * result + maxLength.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }
}

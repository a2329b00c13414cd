/*
 * Sensitivity levels read from JSON as "0", "1" or "2", also accepting decimal forms such as
 * "1.0"; toString writes the plain digit.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

enum class MotionDetectorSensitivity(val value: Int) {
    @SerializedName(value = "0", alternate = ["0.0"]) LOW(0),
    @SerializedName(value = "1", alternate = ["1.0"]) MEDIUM(1),
    @SerializedName(value = "2", alternate = ["2.0"]) HIGH(2);

    override fun toString(): String = value.toString()
}

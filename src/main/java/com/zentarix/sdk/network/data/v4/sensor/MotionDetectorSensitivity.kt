/*
 * Three motion detector sensitivity levels, read from and written to JSON as the strings "0", "1"
 * and "2"; toString gives the same digit.
 */
package com.zentarix.sdk.network.data.v4.sensor

import com.google.gson.annotations.SerializedName

@Deprecated(message = "will be removed, prefer to use api5")
enum class MotionDetectorSensitivity(val value: Int) {
    @SerializedName(value = "0") LOW(0),
    @SerializedName(value = "1") MEDIUM(1),
    @SerializedName(value = "2") HIGH(2);

    override fun toString(): String = value.toString()
}

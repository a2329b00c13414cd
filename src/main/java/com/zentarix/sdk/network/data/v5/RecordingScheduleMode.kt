/*
 * Lists the recording modes a schedule can carry. Each mode is tied to a lowercase wire string
 * that Gson reads and writes through SerializedName and that fromString maps back to the constant.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

enum class RecordingScheduleMode(val mode: String) {

    @SerializedName("off")
    OFF("off"),

    @SerializedName("detection")
    DETECTION("detection"),

    @SerializedName("continuous")
    CONTINUOUS("continuous"),

    @SerializedName("manual_only")
    MANUAL_ONLY("manual_only");

    companion object {
        @Suppress("ComplexMethod")
        fun fromString(value: String): RecordingScheduleMode {
            // Matching is exact and case-sensitive, so "Detection" throws a RuntimeException
            // instead of returning DETECTION.
            return when (value) {
                "off" -> OFF
                "detection" -> DETECTION
                "continuous" -> CONTINUOUS
                "manual_only" -> MANUAL_ONLY
                else -> throw RuntimeException("unknown type $value")
            }
        }
    }
}

/*
 * Five sound sensitivity steps, each holding an integer from 0 to 4 that Gson reads and writes as
 * the matching string name.
 */
package com.zentarix.sdk.network.data.v4.sensor

import com.google.gson.annotations.SerializedName

@Deprecated(message = "will be removed, prefer to use api5")
enum class SoundDetectorSensitivity(val value: Int) {
    @SerializedName(value = "0") SOUND_DETECTOR_SENSITIVITY_0_PERCENT(0),
    @SerializedName(value = "1") SOUND_DETECTOR_SENSITIVITY_25_PERCENT(1),
    @SerializedName(value = "2") SOUND_DETECTOR_SENSITIVITY_50_PERCENT(2),
    @SerializedName(value = "3") SOUND_DETECTOR_SENSITIVITY_75_PERCENT(3),
    @SerializedName(value = "4") SOUND_DETECTOR_SENSITIVITY_100_PERCENT(4);

    /**
     * Gives the bare integer as text, so the 50 percent step prints as 2, which matches its JSON
     * name.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Built once from all constants and keyed by each constant's integer.
         */
        private val valueMap = values().associateBy(SoundDetectorSensitivity::value)

        @JvmStatic
        fun fromInt(value: Int): SoundDetectorSensitivity? {
            // Returns null for any integer outside 0 to 4, so fromInt(5) gives null.
            return valueMap[value]
        }
    }
}

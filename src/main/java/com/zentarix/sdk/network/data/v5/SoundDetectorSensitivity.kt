/*
 * Maps the sensitivity strings received in JSON onto five levels, each carrying an integer code
 * from 0 to 4.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

enum class SoundDetectorSensitivity(val value: Int) {
    /**
     * Both "0" and "0.0" are accepted when reading, so either form gives the lowest level.
     */
    @SerializedName(value = "0", alternate = ["0.0"])
    SOUND_DETECTOR_SENSITIVITY_0_PERCENT(0),
    @SerializedName("1.0")
    SOUND_DETECTOR_SENSITIVITY_25_PERCENT(1),
    @SerializedName("2.0")
    SOUND_DETECTOR_SENSITIVITY_50_PERCENT(2),
    @SerializedName("3.0")
    SOUND_DETECTOR_SENSITIVITY_75_PERCENT(3),
    @SerializedName("4.0")
    SOUND_DETECTOR_SENSITIVITY_100_PERCENT(4);

    /**
     * Prints the integer code, so SOUND_DETECTOR_SENSITIVITY_50_PERCENT becomes "2" rather than
     * its name.
     */
    override fun toString(): String = value.toString()

    companion object {
        private val valueMap =
            values().associateBy(SoundDetectorSensitivity::value)

        // Returns null for any code outside 0 to 4.
        @JvmStatic
        fun fromInt(value: Int): SoundDetectorSensitivity? = valueMap[value]
    }
}

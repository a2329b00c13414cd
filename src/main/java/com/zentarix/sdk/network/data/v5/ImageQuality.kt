/*
 * Image quality levels, each tied to an integer code.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

enum class ImageQuality(val value: Int) {
    /**
     * Gson uses the string "0" here, not a number.
     */
    @SerializedName("0")
    LOW(0),

    @SerializedName("1")
    MEDIUM(1),

    @SerializedName("2")
    HIGH(2);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        private val valueMap = ImageQuality.values().associateBy { it.value }

        /**
         * Codes other than 0, 1 or 2 give null.
         */
        @JvmStatic
        fun fromInt(value: Int): ImageQuality? = valueMap[value]
    }
}

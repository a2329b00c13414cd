/*
 * Tags which entry format a schedule uses, interval or timestamp. Each tag uses the same lowercase
 * string for Gson's SerializedName and for the mode property.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

enum class ScheduleDataType(val mode: String) {

    @SerializedName("interval")
    INTERVAL("interval"),

    @SerializedName("timestamp")
    TIMESTAMP("timestamp");

    companion object {
        fun fromString(value: String): ScheduleDataType {
            // Matching is exact and case-sensitive, and any other string throws a
            // RuntimeException.
            return when (value) {
                "interval" -> INTERVAL
                "timestamp" -> TIMESTAMP
                else -> throw RuntimeException("unknown type $value")
            }
        }
    }
}

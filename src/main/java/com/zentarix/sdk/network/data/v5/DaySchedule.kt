/*
 * Base type for schedule entries keyed by a start time string, where equality and hash use only
 * that start time and require the exact same runtime class.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

sealed class DaySchedule(
    @SerializedName("start_time")
    val startTime: String
) {

    companion object {
        const val DATE_TIME_PATTERN = "HH:mm:ss"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Different subclasses with equal start times are therefore unequal.
        if (javaClass != other?.javaClass) return false

        other as DaySchedule

        if (startTime != other.startTime) return false

        return true
    }

    override fun hashCode(): Int {
        return startTime.hashCode()
    }
}

package com.zentarix.sdk.network.data.v5

open class DayScheduleInterval(
    startTime: String,
    val endTime: String,
    open val value: Any?
): DaySchedule(startTime) {
    /**
     * Compares endTime and value; hashCode below combines the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DayScheduleInterval

        if (endTime != other.endTime) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = endTime.hashCode()
        // A null value adds 0; with endTime hash h this gives 31*h.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}

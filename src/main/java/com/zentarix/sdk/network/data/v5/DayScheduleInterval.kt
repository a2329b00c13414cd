package com.zentarix.sdk.network.data.v5

open class DayScheduleInterval(
    startTime: String,
    val endTime: String,
    open val value: Any?
): DaySchedule(startTime) {
    /**
     * Compares startTime, endTime and value; hashCode below combines the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as DayScheduleInterval

        if (endTime != other.endTime) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + endTime.hashCode()
        // A null value adds 0.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}

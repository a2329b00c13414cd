/*
 * Models a recording schedule whose weekday entries are DayScheduleTimestamp lists, tagged
 * ScheduleDataType.TIMESTAMP when passed to the RecordingSchedule constructor. The time zone and
 * default mode are passed straight through. The seven weekday properties are overridden with the
 * timestamp lists, so callers get those entries without casting. Equality and hashing extend the
 * RecordingSchedule versions with this class's own checks.
 */
package com.zentarix.sdk.network.data.v5

class RecordingScheduleTimestamp(
    timezone: String?,
    defaultMode: RecordingScheduleMode?,
    override val mondaySchedule: List<DayScheduleTimestamp>?,
    override val tuesdaySchedule: List<DayScheduleTimestamp>?,
    override val wednesdaySchedule: List<DayScheduleTimestamp>?,
    override val thursdaySchedule: List<DayScheduleTimestamp>?,
    override val fridaySchedule: List<DayScheduleTimestamp>?,
    override val saturdaySchedule: List<DayScheduleTimestamp>?,
    override val sundaySchedule: List<DayScheduleTimestamp>?
) : RecordingSchedule(
    timezone,
    ScheduleDataType.TIMESTAMP,
    defaultMode,
    mondaySchedule,
    tuesdaySchedule,
    wednesdaySchedule,
    thursdaySchedule,
    fridaySchedule,
    saturdaySchedule,
    sundaySchedule
) {
    /**
     * Objects of a different runtime class, including a RecordingScheduleInterval with identical
     * values, are never equal. super.equals must also pass. After that, the default mode and each
     * weekday list must match, and a null list equals only another null list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as RecordingScheduleTimestamp

        if (defaultMode != other.defaultMode) return false
        if (mondaySchedule != other.mondaySchedule) return false
        if (tuesdaySchedule != other.tuesdaySchedule) return false
        if (wednesdaySchedule != other.wednesdaySchedule) return false
        if (thursdaySchedule != other.thursdaySchedule) return false
        if (fridaySchedule != other.fridaySchedule) return false
        if (saturdaySchedule != other.saturdaySchedule) return false
        if (sundaySchedule != other.sundaySchedule) return false

        return true
    }

    /**
     * Begins with super.hashCode and folds in the default mode and each weekday list in the same
     * order equals compares them, multiplying by 31 and using 0 for null, so objects that are
     * equal hash the same.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (defaultMode?.hashCode() ?: 0)
        result = 31 * result + (mondaySchedule?.hashCode() ?: 0)
        result = 31 * result + (tuesdaySchedule?.hashCode() ?: 0)
        result = 31 * result + (wednesdaySchedule?.hashCode() ?: 0)
        result = 31 * result + (thursdaySchedule?.hashCode() ?: 0)
        result = 31 * result + (fridaySchedule?.hashCode() ?: 0)
        result = 31 * result + (saturdaySchedule?.hashCode() ?: 0)
        result = 31 * result + (sundaySchedule?.hashCode() ?: 0)
        return result
    }
}

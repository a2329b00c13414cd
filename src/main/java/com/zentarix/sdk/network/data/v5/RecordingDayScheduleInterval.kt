package com.zentarix.sdk.network.data.v5

/**
 * A recording interval of one day: from startTime to endTime ("HH:mm:ss") the camera records in
 * the wrapped mode.
 */
class RecordingDayScheduleInterval(
    startTime: String,
    endTime: String,
    override val value: IntervalScheduleValueWrapper
) : DayScheduleInterval(startTime, endTime, value) {
    val mode: RecordingScheduleMode get() = value.mode
}

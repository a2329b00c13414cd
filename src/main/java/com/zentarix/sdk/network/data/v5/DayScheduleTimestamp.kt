/*
 * Schedule entry holding only a start time, with no end.
 */
package com.zentarix.sdk.network.data.v5

class DayScheduleTimestamp(
    startTime: String
): DaySchedule(startTime)

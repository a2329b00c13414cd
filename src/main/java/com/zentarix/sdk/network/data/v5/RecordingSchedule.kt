/*
 * Sealed base for recording schedules that adds a nullable defaultMode to Schedule. It passes the
 * timezone, the data type and the seven per-day DaySchedule lists unchanged to the Schedule
 * constructor. Its subclasses must be declared in this same package and module.
 */
package com.zentarix.sdk.network.data.v5

public sealed class RecordingSchedule(
  timezone: String?,
  dataType: ScheduleDataType?,
  public val defaultMode: RecordingScheduleMode?,
  mondaySchedule: List<DaySchedule>?,
  tuesdaySchedule: List<DaySchedule>?,
  wednesdaySchedule: List<DaySchedule>?,
  thursdaySchedule: List<DaySchedule>?,
  fridaySchedule: List<DaySchedule>?,
  saturdaySchedule: List<DaySchedule>?,
  sundaySchedule: List<DaySchedule>?
) : Schedule(
  timezone = timezone,
  dataType = dataType,
  mondaySchedule = mondaySchedule,
  tuesdaySchedule = tuesdaySchedule,
  wednesdaySchedule = wednesdaySchedule,
  thursdaySchedule = thursdaySchedule,
  fridaySchedule = fridaySchedule,
  saturdaySchedule = saturdaySchedule,
  sundaySchedule = sundaySchedule,
)

package com.zentarix.sdk.core.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Day bounds in the device's time zone and the timeline's date formats.
 */
object DateTimeHelper {

    @JvmStatic
    fun getDayStartMark(timestamp: Long): Long = Calendar.getInstance().run {
        timeInMillis = timestamp
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }

    /**
     * The start of the next day, so a day is [start mark, end mark).
     */
    @JvmStatic
    fun getDayEndMark(timestamp: Long): Long = Calendar.getInstance().run {
        timeInMillis = getDayStartMark(timestamp)
        add(Calendar.DAY_OF_MONTH, 1)
        timeInMillis
    }

    @JvmStatic
    fun belongToSameDay(first: Long, second: Long): Boolean = getDayStartMark(first) == getDayStartMark(second)

    @JvmStatic
    fun formatTimelineDate(): DateFormat = SimpleDateFormat("EEE, d MMM", Locale.getDefault())

    @JvmStatic
    fun formatDate(): DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    @JvmStatic
    fun formatTime(): DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    @JvmStatic
    fun formatTimeShort(): DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
}

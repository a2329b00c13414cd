package com.jalbemex.office.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Instant

/**
 * Time of a chat message: only the time for today, the day and time within this year, the full
 * date and time before that; 24-hour or 12-hour as the device is set.
 */
fun messageDate(context: Context, date: Instant): String {
    val time = if (android.text.format.DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
    val messageDay = Calendar.getInstance().apply { timeInMillis = date.toEpochMilliseconds() }
    val today = Calendar.getInstance()
    val pattern = when {
        messageDay.get(Calendar.YEAR) != today.get(Calendar.YEAR) -> "${DateFormat.DAY_MONTH_YEAR.format} $time"
        messageDay.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR) -> "${DateFormat.DAY_FULL_MONTH.format}, $time"
        else -> time
    }
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(date.toEpochMilliseconds()))
}

/*
 * Wraps one month of per-day coverage values with its year, month and optional time zone. It
 * answers whether an instant falls on a covered day, and converts to and from JSON with the SDK's
 * shared Gson.
 */
package com.zentarix.sdk.network.data.v5

import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import java.util.Calendar
import java.util.TimeZone

data class ArchiveCalendar(
        private val archiveCalendarMonth: ArchiveCalendarMonth,
        val year: Int,
        val month: Int,
        val timezone: String?
) {
    val dailyCoverageValues = archiveCalendarMonth.dailyCoverageValues

    fun hasRecordForDay(day: Long): Boolean {
        // No coverage list means no day has a record.
        val values = dailyCoverageValues ?: return false
        // Without a time zone the device default is used, which can shift which day an instant
        // lands on.
        val calendar = if (timezone != null) {
            Calendar.getInstance(TimeZone.getTimeZone(timezone))
        } else {
            Calendar.getInstance()
        }
        calendar.timeInMillis = day
        // Day of month starts at 1, so day 1 maps to index 0; month is compared with
        // Calendar.MONTH, which counts January as 0.
        val index = calendar.get(Calendar.DAY_OF_MONTH) - 1
        return calendar.get(Calendar.YEAR) == year
                && calendar.get(Calendar.MONTH) == month
                && index >= 0
                && index < values.size
                && values[index] > 0
    }

    fun toJson(): String = ZentarixNetworkSdk.defaultGson.toJson(this, ArchiveCalendar::class.java)

    companion object {
        @JvmStatic
        fun fromJson(json: String): ArchiveCalendar = ZentarixNetworkSdk.defaultGson.fromJson(json, ArchiveCalendar::class.java)
    }
}

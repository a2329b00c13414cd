/*
 * Holds a weekly schedule: an optional time zone string, a data type tag and one nullable list of
 * DaySchedule entries per weekday, all fixed at construction. Each weekday list sits in a private
 * backing field and is exposed through an open property. Because equals and hashCode read those
 * properties, a subclass that overrides them changes what is compared. A helper turns an HH:mm:ss
 * string into milliseconds using SimpleDateFormat.
 */
package com.zentarix.sdk.network.data.v5

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

open class Schedule(
    val timezone: String?,
    val dataType: ScheduleDataType?,
    mondaySchedule: List<DaySchedule>?,
    tuesdaySchedule: List<DaySchedule>?,
    wednesdaySchedule: List<DaySchedule>?,
    thursdaySchedule: List<DaySchedule>?,
    fridaySchedule: List<DaySchedule>?,
    saturdaySchedule: List<DaySchedule>?,
    sundaySchedule: List<DaySchedule>?
) {
    /**
     * These private copies of the constructor arguments back the open getters below. Subclasses
     * cannot see them and must override the getters to report different lists.
     */
    private val mondayScheduleList: List<DaySchedule>? = mondaySchedule
    private val tuesdayScheduleList: List<DaySchedule>? = tuesdaySchedule
    private val wednesdayScheduleList: List<DaySchedule>? = wednesdaySchedule
    private val thursdayScheduleList: List<DaySchedule>? = thursdaySchedule
    private val fridayScheduleList: List<DaySchedule>? = fridaySchedule
    private val saturdayScheduleList: List<DaySchedule>? = saturdaySchedule
    private val sundayScheduleList: List<DaySchedule>? = sundaySchedule

    /**
     * Returns the stored Monday list unchanged, and null means none was given. The other six
     * weekday getters follow the same pattern.
     */
    open val mondaySchedule: List<DaySchedule>?
        get() = mondayScheduleList

    open val tuesdaySchedule: List<DaySchedule>?
        get() = tuesdayScheduleList

    open val wednesdaySchedule: List<DaySchedule>?
        get() = wednesdayScheduleList

    open val thursdaySchedule: List<DaySchedule>?
        get() = thursdayScheduleList

    open val fridaySchedule: List<DaySchedule>?
        get() = fridayScheduleList

    open val saturdaySchedule: List<DaySchedule>?
        get() = saturdayScheduleList

    open val sundaySchedule: List<DaySchedule>?
        get() = sundayScheduleList

    /**
     * Only an object of the identical runtime class can be equal. It must then match on time zone,
     * data type and all seven weekday lists, which are read through the open getters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Schedule

        if (timezone != other.timezone) return false
        if (dataType != other.dataType) return false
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
     * Combines the nine values equals compares, in the same order, with the 31 multiplier and 0
     * for null. With every value null the result is 0.
     */
    override fun hashCode(): Int {
        var result = timezone?.hashCode() ?: 0
        result = 31 * result + (dataType?.hashCode() ?: 0)
        result = 31 * result + (mondaySchedule?.hashCode() ?: 0)
        result = 31 * result + (tuesdaySchedule?.hashCode() ?: 0)
        result = 31 * result + (wednesdaySchedule?.hashCode() ?: 0)
        result = 31 * result + (thursdaySchedule?.hashCode() ?: 0)
        result = 31 * result + (fridaySchedule?.hashCode() ?: 0)
        result = 31 * result + (saturdaySchedule?.hashCode() ?: 0)
        result = 31 * result + (sundaySchedule?.hashCode() ?: 0)
        return result
    }

    /**
     * Parses [timeString] in HH:mm:ss format
     *
     * @return time of the parsed date in milliseconds
     */
    @Throws(ParseException::class)
    fun getMillisFromDayScheduleTimeStamp(
        timeString: String,
        cameraTimeZone: Locale = Locale.getDefault(),
        dateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", cameraTimeZone)
    ): Long {

        // The pattern is forced to HH:mm:ss even when the caller supplies a formatter, so only
        // that formatter's locale, time zone and leniency take effect. cameraTimeZone is a Locale
        // and only sets the locale of the default formatter, not its zone.
        dateFormat.applyPattern("HH:mm:ss")
        // With no date fields in the pattern, the parsed time lands on the epoch day in the
        // formatter's time zone. Under UTC, "01:30:00" gives 5400000. In a zone ahead of UTC the
        // offset is subtracted, which can make the result negative.
        return dateFormat.parse(timeString)!!.time
    }
}

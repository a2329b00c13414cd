/*
 * Runs the date helpers in a fixed environment. setUp forces the Russian locale, UTC as the
 * default zone for both java.util and Joda-Time, and no chosen app zone. tearDown puts back the
 * defaults saved when the instance was built, so other tests in the same JVM keep theirs. The
 * cases cover converting between patterns, text that does not parse, timestamps and the chosen
 * zone.
 */
package com.jalbemex.office.utils

import com.jalbemex.office.App
import com.jalbemex.office.utils.extensions.dayWithoutZero
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.getYear
import com.jalbemex.office.utils.extensions.stringDateConverter
import com.jalbemex.office.utils.extensions.stringDateConverterWithZone
import com.jalbemex.office.utils.extensions.toDate
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/**
 * The date rules of the screens: the server's dates shown in the app's formats, and the app's own
 * dates read back.
 */
class DateFormattingTest {

    /**
     * Saved when the instance is built, before setUp changes them. JUnit builds a new instance for
     * each test, so each test saves the defaults in force at its own start.
     */
    private val locale = Locale.getDefault()
    private val timeZone = TimeZone.getDefault()
    private val jodaZone = DateTimeZone.getDefault()

    @Before
    fun setUp() {
        Locale.setDefault(Locale("ru", "RU"))
        // Both the java.util and the Joda default zone are set to UTC. The results then do not
        // depend on which default a helper reads, and a timestamp without an offset keeps its
        // clock time.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        DateTimeZone.setDefault(DateTimeZone.UTC)
        // App.TIME_ZONE is shared global state that the zoned converter reads. It is cleared here
        // and in tearDown so one test's choice cannot leak into another.
        App.TIME_ZONE = null
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        TimeZone.setDefault(timeZone)
        DateTimeZone.setDefault(jodaZone)
        App.TIME_ZONE = null
    }

    @Test
    fun serverDayIsShownAsDayMonthYearAndReadBack() {
        val shown = "2024-03-05".stringDateConverter(DateFormat.YEAR_MONTH_DAY, DateFormat.DAY_MONTH_YEAR)
        assertEquals("05.03.2024", shown)
        assertEquals("2024-03-05", shown.stringDateConverter(DateFormat.DAY_MONTH_YEAR, DateFormat.YEAR_MONTH_DAY))
        // The Russian locale gives the genitive month name, and the day is shown without a leading
        // zero.
        assertEquals("5 марта 2024", "2024-03-05".stringDateConverter(DateFormat.YEAR_MONTH_DAY, DateFormat.DAY_FULL_MONTH_YEAR))
    }

    @Test
    fun textThatIsNoDateGivesEmptyTextOrNull() {
        // Text that does not match the source pattern gives an empty string, not an exception.
        assertEquals("", "05/03/2024".stringDateConverter(DateFormat.YEAR_MONTH_DAY, DateFormat.DAY_MONTH_YEAR))
        // A failed parse gives null from toDate and an empty year from getYear.
        assertNull("soon".toDate(DateFormat.DAY_MONTH_YEAR))
        assertEquals("", "soon".getYear())
    }

    @Test
    fun serverTimestampGivesItsTimeAndYear() {
        // UTC_SHORT reads a timestamp that has no offset. With UTC as the default, the clock time
        // stays 14:07.
        val date = "2024-03-05T14:07:09".toDate(DateFormat.UTC_SHORT)!!
        assertEquals("14:07", date.formatString(DateFormat.HOUR_MINUTES_DOTS))
        assertEquals("2024", "2024-03-05T14:07:09".getYear())
    }

    @Test
    fun todayWithYearSuffixMatchesTheShownEndDate() {
        // The resume rule compares "<DAY_MONTH_YEAR> г." on the screen with DAY_MONTH_YEAR_G of today.
        val today = Calendar.getInstance().time
        assertEquals(String.format("%s г.", today.formatString(DateFormat.DAY_MONTH_YEAR)), today.formatString(DateFormat.DAY_MONTH_YEAR_G))
    }

    @Test
    fun zonedTimestampDropsItsOffsetAndShowsTheChosenZone() {
        // The +03:00 offset is dropped, so 10:00 is taken as 10:00 UTC. Shown in
        // Asia/Yekaterinburg, which is UTC+5, that gives 15:00.
        App.TIME_ZONE = "Asia/Yekaterinburg"
        assertEquals("15:00", "2024-03-05T10:00:00+03:00".stringDateConverterWithZone(DateFormat.UTC_Z, DateFormat.HOUR_MINUTES_DOTS))
        App.TIME_ZONE = null
        // With no chosen zone the default zone applies. Since that is UTC, the time stays 10:00.
        assertEquals("10:00", "2024-03-05T10:00:00+03:00".stringDateConverterWithZone(DateFormat.UTC_Z, DateFormat.HOUR_MINUTES_DOTS))
        // Text that does not match UTC_Z gives an empty string.
        assertEquals("", "10:00".stringDateConverterWithZone(DateFormat.UTC_Z, DateFormat.HOUR_MINUTES_DOTS))
    }

    @Test
    fun playerDayLabelLosesOnlyOneLeadingZero() {
        val date = "2024-03-05".toDate(DateFormat.YEAR_MONTH_DAY)!!
        // dayWithoutZero removes the zero before a one-digit day, giving "5 марта".
        assertEquals("5 марта", date.formatString(DateFormat.PLAYER_WITHOUT_YEAR).dayWithoutZero())
        // A two-digit day is left as it is.
        assertEquals("15 марта", "15 марта".dayWithoutZero())
    }
}

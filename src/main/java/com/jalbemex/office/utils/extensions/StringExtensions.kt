/*
 * Validates, parses, formats and converts strings, dates and JSON. Date conversions use DateFormat
 * patterns, either with Joda-Time in App.TIME_ZONE or the device default zone, or with
 * SimpleDateFormat in the default locale. Bad input gives an empty string or null instead of an
 * exception.
 */
package com.jalbemex.office.utils.extensions

import android.text.Spanned
import android.util.Patterns
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.App
import com.jalbemex.office.utils.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
fun String.isValidURl(): Boolean = Patterns.WEB_URL.matcher(this).matches()

fun String.toBearerToken(): String = "Bearer $this"

fun String.stringDateConverterWithZone(from: DateFormat, to: DateFormat): String = try {
    // Drops everything from the last '+' on, so an offset such as "+01:00" is not fed to the from
    // pattern. Any failure, including an unknown zone ID, yields an empty string.
    val dateTime = (
            if ("+" in this)
                substringBeforeLast("+", "")
            else
                this
            )
        .let {
            DateTimeFormat.forPattern(from.format)
                .parseDateTime(it)
                .withZone(
                    App.TIME_ZONE?.let { zone ->
                        DateTimeZone.forID(zone)
                    } ?: DateTimeZone.getDefault()
                )
        }
    DateTimeFormat.forPattern(to.format).print(dateTime)
} catch (_: Exception) {
    ""
}

/**
 * Prints this instant converted into App.TIME_ZONE, or into the device default zone when none is
 * set.
 */
fun DateTime.formatStringWithZone(to: DateFormat): String = try {
    DateTimeFormat.forPattern(to.format)
        .withZone(
            App.TIME_ZONE?.let { zone ->
                DateTimeZone.forID(zone)
            } ?: DateTimeZone.getDefault()
        )
        .print(this)
} catch (_: ParseException) {
    ""
}

fun String.stringDateConverter(from: DateFormat, to: DateFormat): String = try {
    // A null parse result also maps to an empty string.
    SimpleDateFormat(from.format, Locale.getDefault()).parse(this)?.let { date ->
        SimpleDateFormat(to.format, Locale.getDefault()).format(date)
    } ?: ""
} catch (_: ParseException) {
    ""
}

fun String.toDate(from: DateFormat): Date? = try {
    SimpleDateFormat(from.format, Locale.getDefault()).parse(this)
} catch (_: ParseException) {
    null
}

fun Date?.orToday(): Date = this ?: Date()

fun Date.formatString(to: DateFormat): String = try {
    SimpleDateFormat(to.format, Locale.getDefault()).format(this)
} catch (_: ParseException) {
    ""
}

fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun String.clearSpaces() = this.replace(" ", "")

fun String.getYear() = stringDateConverter(DateFormat.UTC_SHORT, DateFormat.YEAR)

/**
 * Builds a new Gson on each call, and malformed JSON gives null.
 */
inline fun <reified T> String.toObject(): T? = try {
    val gson = Gson()
    gson.fromJson(this, T::class.java)
} catch (e: JsonSyntaxException) {
    null
}

fun Long.getFormatDate(pattern: DateFormat): String = Date(this).formatString(pattern)

/**
 * Removes only one leading zero: "05" becomes "5" and "00" becomes "0".
 */
fun String.dayWithoutZero(): String = if (this.startsWith("0")) substring(1) else this

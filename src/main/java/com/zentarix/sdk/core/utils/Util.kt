/*
 * Static helpers for the locale language code, the time zone offset, adding a URL scheme,
 * time-stamped file names and ordering values by nullness.
 */
package com.zentarix.sdk.core.utils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object Util {

    const val PICTURE_FILENAME_PREFIX = "picture"
    const val EXTENSION_PNG = "png"

    private var SCHEME_SEPARATOR = "://"
    private var MSEC_K = 1000
    private var MINUTES_K = 60

    private val sTimeNameDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US)

    fun getLanguageCode(): String = Locale.getDefault().language.toLowerCase(Locale.US)

    fun capitalize(s: String?): String? {
        return s?.capitalize()
    }

    val timeZone: String
        get() {
            // Get timezone offset in minutes
            val msecOffset = TimeZone.getDefault().getOffset(Date().time)
            // abs drops the sign of the offset, so an offset of -19800000 ms becomes 330 minutes,
            // giving h = 5 and 30 minutes.
            var minutesOffset = abs(msecOffset / MSEC_K / MINUTES_K)
            val h = minutesOffset / MINUTES_K
            minutesOffset %= MINUTES_K
            return String.format("", h, minutesOffset)
        }

    /**
     * Fix URL (prepend scheme if needed)
     */
    @JvmStatic
    fun fixScheme(url: String, scheme: String): String {
        return when (url.indexOf(SCHEME_SEPARATOR)) {
            -1 -> scheme + SCHEME_SEPARATOR + url
            else -> url
        }
    }

    @JvmStatic
    fun fileNameTimeBased(prefix: String, time: Long, filePath: String?, extension: String?): String {
        // With path "/a/b.jpg" and extension "png", the suffix is "b.png" and the result is
        // "picture-<stamp>-b.png"; a blank suffix is left out.
        val suffix = when {
            filePath.isNullOrBlank() -> if (extension.isNullOrBlank()) "" else ".$extension"
            extension.isNullOrBlank() -> File(filePath).name
            else -> "${File(filePath).nameWithoutExtension}.$extension"
        }
        return listOfNotNull(
            prefix,
            sTimeNameDateFormat.format(Date(time)),
            suffix.takeIf { it.isNotBlank() })
            .joinToString("-")
    }

    fun compare(a: Any?, b: Any?): Int {
        // Only nullness counts: null sorts before non-null, and two non-null values compare as
        // equal.
        val (na, nb) = listOf(a, b).map { if (it == null) 0 else 1 }
        return na.compareTo(nb)
    }
}

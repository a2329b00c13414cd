package com.zentarix.sdk.core.utils

/**
 * Count seconds from milliseconds
 *
 */
fun Long.toSeconds(): Int {
    return Math.round(this / 1e3).toInt()
}

fun Int.ofSeconds() : Long = this * 1000L

/**
 * Seconds with the milliseconds kept as a fraction, e.g. 1500 gives 1.5
 */
fun Long.toSecondsAsDouble(): Double = this / 1e3

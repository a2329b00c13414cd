package com.zentarix.sdk.core.utils

/**
 * Count seconds from milliseconds
 *
 */
fun Long.toSeconds(): Int {
    return Math.round(this / 1e3f)
}

fun Int.ofSeconds() : Long = this * 1000L

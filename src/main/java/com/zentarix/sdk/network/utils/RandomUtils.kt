/*
 * Generates random letter-and-digit strings and digit strings from one shared time-seeded Random,
 * mapping integers onto a 62-symbol alphabet of digits, lowercase and uppercase letters.
 */
package com.zentarix.sdk.network.utils

import java.util.Random

private const val ALPHABET_SIZE = 62

private val rnd = Random(System.currentTimeMillis())

fun Int.encodeToAlphaNumeric(): Char =
    mod(ALPHABET_SIZE).let {
        when {
            it < 10 -> it.toString().first()
            it < 36 -> (it - 10 + 'a'.code).toChar()
            else -> (it - 36 + 'A'.code).toChar()
        }
    }

fun intToAlphaNumeric(int: Int) = int.encodeToAlphaNumeric()

fun genAlphaNumeric(@Suppress("UNUSED_PARAMETER") length: Int): Char = rnd.nextInt().encodeToAlphaNumeric()

fun Random.alphaNumericString(length: Int): String =
    IntArray(length) { nextInt(ALPHABET_SIZE) }
        .map { intToAlphaNumeric(it) }
        .joinToString(separator = "")

fun genAlphaNumericString(length: Int): String = rnd.alphaNumericString(length)

fun generateNumber(length: Int, prefix: String = ""): String = (0 until length)
    .map { rnd.nextInt(10) }
    .joinToString(separator = "", prefix = prefix) { it.toString() }

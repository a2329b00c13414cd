/*
 * Formats amount strings with MoneyUtils and swaps comma and dot separators.
 */
package com.jalbemex.office.utils

import com.jalbemex.office.utils.extensions.orZero

/**
 * Only spaces are stripped before parsing, so "1 234.5" becomes "1 234,5", but a comma decimal
 * such as "12,5" fails to parse and goes through orZero.
 */
fun String?.toAmount(): String = MoneyUtils.sumFormat.format((this?.replace(" ", "")
    ?.toDoubleOrNull()).orZero())

fun String?.toAmountWithPennies(): String = MoneyUtils.sumFormatWithCent.format((this?.replace(" ",
    "")?.toDoubleOrNull()).orZero())

fun String?.dotToComma(): String? = this?.replace(".", ",")

fun String.clearAmountText(): String = replace(",", ".").replace("\\s".toRegex(), "")

@JvmName("dotToCommaOf")
fun dotToComma(value: String?): String? = value.dotToComma()

@JvmName("clearAmountTextOf")
fun clearAmountText(value: String): String = value.clearAmountText()

/*
 * String helpers: one inserts text at an index, one reduces a masked phone to ten digits.
 */
@file:JvmName("PhoneFormatKt")

package com.jalbemex.office.utils

fun String.addStringAtIndex(char: String, index: Int): String {
    val builder = StringBuilder(this)

    builder.insert(index, char)
    return builder.toString()
}

fun String.validPhoneForRequest(): String =
    this.replace(Regex("\\D"), "").substring(1, 11)

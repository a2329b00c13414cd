/*
 * Turns HTML text into a spannable and puts a background color on the first case-insensitive match
 * of the given substring.
 */
@file:JvmName("StringKt")

package com.jalbemex.office.utils

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan

fun String.toHighlight(substring: String, color: Int): SpannableString {
    val spannableString = SpannableString(Html.fromHtml(this))
    // The search runs on the rendered text, so tags and entities in the source don't shift the
    // span.
    val start = spannableString.indexOf(substring, 0, true)
    if (start != -1) {
        val bgs = BackgroundColorSpan(color)
        spannableString.setSpan(
            bgs, start, start + substring.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

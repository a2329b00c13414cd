/*
 * Joins the entries into one slash-separated string, writing each null entry as an empty segment.
 */
package com.pririnor.pririnor_sdk.utils

fun List<String?>.toUrl(): String {
    return this.joinToString(separator = "/") { it?.trim(*charArrayOf()) ?: "" }
}

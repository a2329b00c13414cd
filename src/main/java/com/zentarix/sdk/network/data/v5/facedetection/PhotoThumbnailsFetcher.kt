/*
 * Re-keys a name-keyed thumbnail map by integer size, giving an empty map for null input.
 */
package com.zentarix.sdk.network.data.v5.facedetection

import kotlin.text.Regex

private val thumbnailRegex = Regex("thumbnail_(\\d+)")

fun Map<String, PhotoThumbnail>?.fetchThumbnails(): Map<Int, PhotoThumbnail> =
    this?.mapNotNull {
        when {
            // "original" becomes -1, "thumbnail_160" becomes 160, and keys without a match are
            // dropped; if two keys give one number, toMap keeps the later entry.
            it.key == "original" -> -1
            else -> thumbnailRegex.find(it.key)?.groups?.get(1)?.value?.toInt()
        }?.let { index -> index to it.value }
    }?.toMap() ?: emptyMap()

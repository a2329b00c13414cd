package com.zentarix.sdk.ui.timeline.colorization

/**
 * Describes slice in record time interval and overriding color.
 * Both [start] and [end] are absolute time values in milliseconds since Epoch Time.
 */
data class RecordColorSlice(
    val start: Long,
    val end: Long,
    val color: RecordColor,
)

package com.zentarix.sdk.ui.timeline.colorization

/**
 * Colorization rule based on time ranges.
 */
internal interface TimeRangeColorizationRule<T : TimeRange> : ColorizationRule.TimeBased {

    /**
     * Returns the time ranges for the specified [fromMs] and [toMs] times.
     */
    fun getSublist(fromMs: Long, toMs: Long): List<T>

    /**
     * Transforms time range into list of colors for [RecordColorSlice]
     */
    val colorElementMapper: (T) -> RecordColor

}

package com.zentarix.sdk.ui.timeline.colorization

/**
 * Range for time based colorization rules.
 */
interface TimeRange {
    /**
     * Compared with record times in epoch milliseconds and copied into RecordColorSlice bounds.
     */
    val start: Long
    val end: Long
}

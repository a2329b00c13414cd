package com.zentarix.sdk.ui.timeline.colorization

import com.zentarix.sdk.ui.timeline.data.IArchiveRecord

/**
 * Simple rule that applies single color to whole archive record.
 * The algorithm is as follow:
 * 1) It asks the callback for the record's color.
 * 2) It marks the whole record with received color.
 */
open class CallbackColorizationRule(
    private val colorCallback: ColorCallback,
) : ColorizationRule.RecordBased {
    /**
     * Always returns exactly one slice, from the record start to start plus durationMs. The
     * callback runs once per call.
     */
    override fun getColoredSubRecords(record: IArchiveRecord): List<RecordColorSlice> {
        val recordStartMs = record.startTime.time
        return listOf(
            RecordColorSlice(
                recordStartMs,
                recordStartMs + record.durationMs,
                colorCallback.getColor(record),
            )
        )
    }
}

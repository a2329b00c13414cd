package com.zentarix.sdk.ui.timeline.colorization

import com.zentarix.sdk.ui.timeline.data.IArchiveRecord

/**
 * Simple implementation for alternating timeline color based on already ordered time ranges.
 *
 * It keeps the current position between ordered sequential invocations of [getSublist].
 */
internal class SimpleAscendingRangeRule<T : TimeRange>(
    private val dataProvider: () -> List<T>,
    override val colorElementMapper: (T) -> RecordColor,
) : TimeRangeColorizationRule<T> {

    /**
     * Kept between calls and only moves forward until reset(), so records must be requested in
     * ascending time order.
     */
    private var currentIndex = 0

    override fun getSublist(fromMs: Long, toMs: Long): List<T> {
        // Fetched on every call. The list must stay sorted and keep its positions between calls,
        // since currentIndex indexes into it.
        val ranges = dataProvider()
        if (currentIndex >= ranges.size) {
            return emptyList()
        }
        var first = ranges[currentIndex]
        // If the first range ends after the requested interval, no colorized sub-records for the
        // requested interval
        if (first.end > toMs) {
            return emptyList()
        }
        // If the first range starts before the requested interval, we should search for the range.
        if (first.start < fromMs) {
            // Skipped ranges are not revisited until reset().
            do {
                currentIndex++
                if (currentIndex >= ranges.size) {
                    return emptyList()
                }
                first = ranges[currentIndex]
            } while (first.start < fromMs)
        }
        val startIndex = currentIndex
        // The first range starts inside the requested interval.
        // Intervals are sorted, this means that we can read intervals
        // until an interval is found that ends at or after the end of the requested interval.
        var last = first
        // Stops at the first range ending at or after toMs, or at the last range.
        while (toMs > last.end && currentIndex + 1 < ranges.size) {
            currentIndex++
            last = ranges[currentIndex]
        }

        return ranges.subList(startIndex, if (last.end <= toMs) currentIndex + 1 else currentIndex)
    }

    override fun getColoredSubRecords(record: IArchiveRecord): List<RecordColorSlice> {
        val recordStartMs = record.startTime.time
        // A record starting at 1000 with durationMs 500 asks for the interval 1000 to 1500.
        val recordEndExclusiveMs = recordStartMs + record.durationMs
        return getSublist(recordStartMs, recordEndExclusiveMs)
            .map { item ->
                RecordColorSlice(item.start, item.end, colorElementMapper(item))
            }
    }

    /**
     * Call before each new pass so ranges skipped earlier are visited again.
     */
    override fun reset() {
        currentIndex = 0
    }
}

package com.zentarix.sdk.ui.timeline.data

object DataUtils {
    /**
     * Both ends are inclusive, as for ArchiveRecord.contains.
     */
    @JvmStatic
    fun contains(record: IArchiveRecord, timestamp: Long): Boolean {
        val start = record.startTime.time
        return start <= timestamp && timestamp <= start + record.durationMs
    }
}

/*
 * Presents a network ArchiveRecord as the timeline's IArchiveRecord by reading through to its
 * fields. The start time is kept as epoch milliseconds and turned into a Date on each access. The
 * secondary constructor builds the wrapped record from plain values, and toJson serializes that
 * record through the SDK.
 */
package com.zentarix.sdk.ui.impl.data

import com.zentarix.sdk.network.data.v5.ArchiveRecord
import com.zentarix.sdk.network.data.v5.ArchiveRecordType
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import com.zentarix.sdk.ui.timeline.data.IArchiveRecord
import java.util.Date

data class ZentarixNetworkArchiveRecord(private val archiveRecord: ArchiveRecord) : IArchiveRecord {

    constructor(startTime: Date,
                durationMs: Long,
                @IArchiveRecord.Types type: Int,
                playbackAllowed: Boolean)
            : this(ArchiveRecord(
            startTime.time,
            durationMs,
            ArchiveRecordType.valueOf(type),
            playbackAllowed))

    /**
     * A fresh Date is made on every read, so changing it does not alter the record.
     */
    override val startTime: Date get() = Date(archiveRecord.startTime)
    override val durationMs: Long get() = archiveRecord.duration
    @IArchiveRecord.Types
    override val type: Int get() = archiveRecord.type.value
    override val isPlaybackAllowed: Boolean get() = archiveRecord.playbackAllowed
    override fun toJson(): String = ZentarixNetworkSdk.toJson(archiveRecord)
}

/*
 * A SyncCache of one camera's archive records, hashed by the day each record starts in. It writes
 * each record to the cache file as fixed binary fields and reads them back in the same order.
 * IGateway builds the records read back and supplies the logger.
 */
package com.zentarix.sdk.ui.timeline

import android.content.Context
import com.zentarix.sdk.core.legacy.SyncCache
import com.zentarix.sdk.core.utils.DateTimeHelper
import com.zentarix.sdk.ui.timeline.data.IArchiveRecord
import com.zentarix.sdk.ui.timeline.data.IGateway
import java.io.DataInputStream
import java.io.DataOutputStream
import java.util.Date

/**
 * The archive records of one camera, grouped by day and kept in a file between runs.
 */
class ArchiveRecordsCache(
    private val gateway: IGateway,
    context: Context,
    key: String
) : SyncCache<IArchiveRecord>(context, "archive-records", key, gateway.getLogger()) {

    /**
     * Records that start at any time of the same day share one hash: the start of that day, as
     * DateTimeHelper computes it.
     */
    override fun calculateHash(timestamp: Long): Long = DateTimeHelper.getDayStartMark(timestamp)

    override fun objectStartsAt(record: IArchiveRecord): Long = record.startTime.time

    override fun readObjectFromStream(input: DataInputStream): IArchiveRecord? {
        // A leading false flag stands for a null entry, matching writeObjectToStream; the fields
        // follow in the order written: start ms, duration, type and playback flag.
        if (!input.readBoolean()) return null
        return gateway.create(Date(input.readLong()), input.readLong(), input.readInt(), input.readBoolean())
    }

    override fun writeObjectToStream(entity: SyncCache<IArchiveRecord>.SyncEntity, output: DataOutputStream) {
        val record = entity.`object`()
        output.writeBoolean(record != null)
        if (record == null) return
        // Changing the order or the types of these fields makes files written earlier unreadable.
        output.writeLong(record.startTime.time)
        output.writeLong(record.durationMs)
        output.writeInt(record.type)
        output.writeBoolean(record.isPlaybackAllowed)
    }
}

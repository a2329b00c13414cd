/*
 * Clips archive records to the bounds of one day and turns records into drawing records whose
 * colour slices carry ready-made Paint objects. Each suspend function does its work on
 * Dispatchers.Default. Each non-suspend overload launches the matching suspend function in the
 * given scope and then passes the result to its callback. Cropping is usually done first, and the
 * cropped list is then coloured by the rules.
 */
package com.zentarix.sdk.ui.timeline

import android.graphics.Paint

import com.zentarix.sdk.core.utils.DateTimeHelper
import com.zentarix.sdk.ui.timeline.colorization.ColorizationRule
import com.zentarix.sdk.ui.timeline.colorization.RecordColorSlice
import com.zentarix.sdk.ui.timeline.data.IArchiveRecord
import com.zentarix.sdk.ui.timeline.data.IGateway

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A record lying strictly inside the day is kept as it is; one that crosses a bound is rebuilt
 * through the gateway with clamped times. For example, with day start S, a record starting at
 * S-1000 and lasting 5000 ms becomes one starting at S and lasting 4000 ms.
 */
internal suspend fun cropRecordsToDay(
    gateway: IGateway,
    recordList: List<IArchiveRecord>,
    day: Long
): List<IArchiveRecord> {
    return withContext(Dispatchers.Default) {
        val startDayMark = DateTimeHelper.getDayStartMark(day)
        val endDayMark = DateTimeHelper.getDayEndMark(day)
        val result = mutableListOf<IArchiveRecord>()
        for (record in recordList) {
            val startTime = record.startTime.time
            val endTime = startTime + record.durationMs
            // A record that ends exactly at the start mark passes this check and is rebuilt with
            // zero duration.
            if (endTime < startDayMark) continue
            if (startTime > endDayMark) continue

            // The strict comparisons send a record that starts exactly on a day mark through the
            // gateway, even though nothing is clipped.
            if (startTime > startDayMark && endTime < endDayMark)
                result.add(record)
            else {
                val newStartTime = startTime.coerceAtLeast(startDayMark)
                val newEndTime = endTime.coerceAtMost(endDayMark)
                val newArchiveRecord = gateway.create(
                    Date(newStartTime),
                    newEndTime - newStartTime,
                    record.type,
                    record.isPlaybackAllowed
                )
                result.add(newArchiveRecord)
            }
        }
        result
    }
}

internal fun cropRecordsToDay(
    gateway: IGateway,
    recordList: List<IArchiveRecord>,
    day: Long,
    coroutineScope: CoroutineScope,
    callback: CroppedRecordsCallback
) {
    // The callback runs on the scope's dispatcher once the Default-dispatcher work has finished.
    coroutineScope.launch {
        val records = cropRecordsToDay(gateway, recordList, day)
        callback.onRecords(records)
    }
}

internal fun constructDrawingRecords(
    records: List<IArchiveRecord>,
    rules: List<ColorizationRule>,
    coroutineScope: CoroutineScope,
    callback: DrawingRecordsCallback
) {
    coroutineScope.launch {
        val drawingRecords = constructDrawingRecords(records, rules)
        callback.onRecords(drawingRecords)
    }
}

internal suspend fun constructDrawingRecords(
    records: List<IArchiveRecord>, rules: List<ColorizationRule>
): List<DrawingRecord> {
    return withContext(Dispatchers.Default) {
        // Time-based rules are reset once, after every record has been mapped, not between
        // records.
        records.map { it.applyAllRules(rules) }.also {
            rules.filterIsInstance<ColorizationRule.TimeBased>().forEach { it.reset() }
        }
    }
}

private fun IArchiveRecord.applyAllRules(rules: List<ColorizationRule>): DrawingRecord {
    val slices = mutableListOf<RecordColorSlice>()
    // Slices from each rule are appended in rule order, and overlapping slices are not merged.
    rules.forEach { rule ->
        slices.addAll(rule.getColoredSubRecords(this))
    }
    return DrawingRecord(record = this, colorSlices = slices.toPainterList())
}

private fun List<RecordColorSlice>.toPainterList(): List<RecordPainter> =
    map { RecordPainter(it.start, it.end, it.color.colors.toPaintList()) }

private fun List<Int>.toPaintList(): List<Paint> =
    map { it.toPaint() }

private fun Int.toPaint(): Paint {
    val paint = Paint()
    paint.color = this
    return paint
}

/*
 * Pairs an archive record with the painters for its colored slices.
 */
package com.zentarix.sdk.ui.timeline

import com.zentarix.sdk.ui.timeline.data.IArchiveRecord

data class DrawingRecord(val record: IArchiveRecord, val colorSlices: List<RecordPainter>)

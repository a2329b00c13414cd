/*
 * Callbacks through which the timeline reports scale, date, slider and day changes, record
 * selection or the lack of a record at a time, date clicks, and the start, end and failure of
 * archive-record loading.
 */
package com.zentarix.sdk.ui.timeline

import com.zentarix.sdk.ui.timeline.data.IArchiveRecord
import com.zentarix.sdk.ui.timeline.data.ICallable

interface TimelineDelegate {
    fun onScaleChanged(value: Double, byUser: Boolean)
    fun onDateChanged(newMark: Long)
    fun onSliderDraw(position: Int)
    /**
     * record may be null, so implementers must handle a selection that has no record.
     */
    fun onArchiveRecordSelected(record: IArchiveRecord?, recordIndex: Int, time: Long, byUser: Boolean)
    fun onArchiveRecordNotFound(time: Long)
    fun onArchiveRecordsLoadingStart(isUpdating: Boolean)
    fun onArchiveRecordsLoadingFinish(isUpdating: Boolean, haveRecords: Boolean)
    /**
     * When err is an ZentarixNetworkError with no underlying error, its HTTP code reads 500.
     */
    fun onArchiveRecordsLoadingError(isUpdating: Boolean, err: ICallable.ICallError?)
    fun onDayChanged(diff: Int)
    fun onDateClicked()
}

/*
 * Receives a list of archive records, delivered together in one call.
 */
package com.zentarix.sdk.ui.timeline

import com.zentarix.sdk.ui.timeline.data.IArchiveRecord

interface CroppedRecordsCallback {
    fun onRecords(records: List<IArchiveRecord>)
}

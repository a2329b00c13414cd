/*
 * Receives a list of DrawingRecord values, each a record with its slices.
 */
package com.zentarix.sdk.ui.timeline

interface DrawingRecordsCallback {
    fun onRecords(records: List<DrawingRecord>)
}

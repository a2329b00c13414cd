package com.zentarix.sdk.ui.timeline.colorization

import com.zentarix.sdk.ui.timeline.data.IArchiveRecord

/**
 * Callback to get color for record.
 */
fun interface ColorCallback {
    /**
     * Called for each record being colored. The returned color covers the whole record.
     */
    fun getColor(record: IArchiveRecord): RecordColor
}

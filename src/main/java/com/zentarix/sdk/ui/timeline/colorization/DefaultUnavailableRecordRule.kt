package com.zentarix.sdk.ui.timeline.colorization

import com.zentarix.sdk.ui.timeline.data.IArchiveRecord

/**
 * This rule colorize the record with [defaultColor] if the record is allowed for playback, and with
 * [unavailableColor] if the record is not available for playback.
 */
class DefaultUnavailableRecordRule(
    unavailableColor: Int,
    defaultColor: Int,
) : CallbackColorizationRule(
    object : ColorCallback {
        /**
         * Only isPlaybackAllowed is checked, so every record gets one of the two colors as a
         * single-entry RecordColor.
         */
        override fun getColor(record: IArchiveRecord): RecordColor =
            RecordColor.ofColors(
                if (record.isPlaybackAllowed) defaultColor else unavailableColor
            )
    }
)

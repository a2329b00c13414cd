package com.zentarix.sdk.ui.timeline.colorization

import com.zentarix.sdk.ui.timeline.data.IArchiveRecord

/**
 * Interface for color producing rule which uses internal [IArchiveRecord] representation.
 */
sealed interface ColorizationRule {
    /**
     * Returns color slices for bound [record].
     */
    fun getColoredSubRecords(record: IArchiveRecord): List<RecordColorSlice>

    /**
     * Rule that does not inspect archive records data and relies on time ranges color information.
     */
    interface TimeBased : ColorizationRule {
        /**
         * Resets the rule's inner state.
         */
        fun reset()
    }

    /**
     * Rule uses archive record to produce color.
     */
    interface RecordBased : ColorizationRule {
    }
}

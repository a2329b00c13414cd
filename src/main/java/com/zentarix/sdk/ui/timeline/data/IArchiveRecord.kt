package com.zentarix.sdk.ui.timeline.data

import androidx.annotation.IntDef
import java.util.Date

/**
 * One archive record as the timeline draws it.
 */
interface IArchiveRecord {
    val startTime: Date
    val durationMs: Long
    @Types
    val type: Int
    val isPlaybackAllowed: Boolean
    fun toJson(): String

    /**
     * Where the record is stored: on the camera only, in the cloud only, or both.
     */
    @IntDef(LOCAL_ONLY, CLOUD_ONLY, BOTH)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Types

    companion object {
        const val LOCAL_ONLY = 1
        const val CLOUD_ONLY = 2
        const val BOTH = 3
    }
}

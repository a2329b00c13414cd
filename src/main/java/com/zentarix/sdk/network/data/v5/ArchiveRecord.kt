/*
 * Gson model for one timeline segment: its start time, duration, storage type and whether playback
 * is permitted.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class ArchiveRecord(
    @SerializedName("start_time")
    val startTime: Long,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("type")
    val type: ArchiveRecordType,
    @SerializedName("playback_allowed")
    val playbackAllowed: Boolean,
)

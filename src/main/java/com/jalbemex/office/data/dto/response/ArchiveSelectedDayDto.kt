/*
 * Holds one selected-day archive entry from JSON: type code, start time and duration.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class ArchiveSelectedDayDto(
    @SerializedName("type") val type: Int,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("duration") val duration: Int
)

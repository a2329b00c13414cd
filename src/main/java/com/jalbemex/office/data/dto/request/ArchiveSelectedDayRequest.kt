/*
 * Pairs cameraId, sent as camera_pk, with a day string for Gson.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class ArchiveSelectedDayRequest(
    @SerializedName("camera_pk")
    val cameraId: Int,
    @SerializedName("day")
    val day: String
)

/*
 * Describes one exported video as Gson reads it from a JSON response; every field is nullable, so
 * absent keys stay null.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * toExportVideo uses only id, status, both URLs, camera and size; created_at, start_dt and end_dt
 * go unused there.
 */
data class ExportedVideoDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("video_url")
    val videoUrl: String?,
    @SerializedName("created_at")
    val createAt: String?,
    @SerializedName("preview_url")
    val previewUrl: String?,
    @SerializedName("camera")
    val cameraId: String?,
    @SerializedName("file_size")
    val fileSize: Long?,
    @SerializedName("start_dt")
    val startDate: String?,
    @SerializedName("end_dt")
    val endDate: String?
)

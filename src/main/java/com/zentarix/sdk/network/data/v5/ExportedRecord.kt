/*
 * Holds an exported record decoded by Gson, whose times arrive as seconds in Doubles, and the
 * getters convert those times to milliseconds.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

data class ExportedRecord(
    @SerializedName("id") val id: String,
    @SerializedName("camera") val cameraId: String,
    @SerializedName("created_at") val createdAt: Double,
    @SerializedName("start_time") val startTime: Double,
    @SerializedName("end_time") val endTime: Double,
    @SerializedName("status") val status: ExportedRecordStatus,
    @SerializedName("progress") val progress: Int,
    @SerializedName("file_size") val fileSizeInBytes: Long,
    @SerializedName("preview_url") val previewUrl: String?,
    @SerializedName("video_url") val videoUrl: String?
) {

    /**
     * The getter multiplies seconds by 1000 and truncates toward zero, so a createdAt of 1.2345
     * gives 1234.5 and then 1234.
     */
    val createdAtMillis: Long
        get() = (createdAt * TimeUnit.SECONDS.toMillis(1L)).toLong()

    val startTimeMillis: Long
        get() = (startTime * TimeUnit.SECONDS.toMillis(1L)).toLong()

    val endTimeMillis: Long
        get() = (endTime * TimeUnit.SECONDS.toMillis(1L)).toLong()
}

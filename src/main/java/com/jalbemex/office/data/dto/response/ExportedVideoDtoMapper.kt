/*
 * Converts a possibly null exported-video response into the domain ExportedVideo, replacing each
 * missing value with an empty string or zero, and names the Java-facing class ExportedVideoDtoKt.
 */
@file:JvmName("ExportedVideoDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.enums.ExportVideoError
import com.jalbemex.office.domain.model.ExportVideoStatus
import com.jalbemex.office.domain.model.ExportedVideo
import com.jalbemex.office.utils.extensions.orZero

/**
 * Works on a null receiver too: all fields then become empty or zero, and status is looked up with
 * an empty string.
 */
fun ExportedVideoDto?.toExportVideo(): ExportedVideo {
    // code is always UNKNOWN and success always false here, whatever the response held.
    return ExportedVideo(
        id = this?.id ?: "",
        status = ExportVideoStatus.getByValue(this?.status ?: ""),
        videoUrl = this?.videoUrl ?: "",
        previewUrl = this?.previewUrl ?: "",
        cameraId = this?.cameraId ?: "",
        fileSize = this?.fileSize.orZero(),
        code = ExportVideoError.UNKNOWN,
        success = false
    )
}

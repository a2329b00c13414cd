/*
 * Bundles an exported video's status and links with an ExportVideoError code and a separate
 * success flag.
 */
package com.jalbemex.office.domain.model

import com.jalbemex.office.domain.enums.ExportVideoError

data class ExportedVideo(
    val id: String,
    val status: ExportVideoStatus,
    val videoUrl: String,
    val previewUrl: String,
    val cameraId: String,
    val fileSize: Long,
    val code: ExportVideoError,
    val success: Boolean
)

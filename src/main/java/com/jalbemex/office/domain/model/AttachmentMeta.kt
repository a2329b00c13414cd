package com.jalbemex.office.domain.model

import android.net.Uri

/**
 * Описание прикрепляемого файла: только [contentUri] и [mimeType] обязательны.
 */
data class AttachmentMeta(
    val contentUri: Uri,
    val originalName: String = "",
    val fileSize: Int = 0,
    val mimeType: String
)

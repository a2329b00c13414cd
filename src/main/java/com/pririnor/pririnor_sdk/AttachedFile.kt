package com.pririnor.pririnor_sdk

/**
 * A file picked in the chat: filePath is where the app shows it from, byteArray what is uploaded.
 */
data class AttachedFile(
    val filePath: String,
    override val originalName: String,
    override val mimeType: String,
    override val byteArray: ByteArray,
    override val fileSize: Long = byteArray.size.toLong(),
) : IAttachment

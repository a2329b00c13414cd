package com.pririnor.pririnor_sdk

/**
 * A file to upload; fileSize is sent as the part's Content-Length and must equal byteArray.size.
 */
interface IAttachment {
    val byteArray: ByteArray
    val mimeType: String
    val fileSize: Long
    val originalName: String
}

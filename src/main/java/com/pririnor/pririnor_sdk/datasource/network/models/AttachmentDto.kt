/*
 * Serializable attachment record that maps snake_case JSON keys onto camelCase Kotlin properties.
 */
package com.pririnor.pririnor_sdk.datasource.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs fileSize, contentType and link, since they have no defaults; id and
 * originalFileName fall back to null.
 */
@Serializable
data class AttachmentDto(
    val id: Long? = null,
    @SerialName("file_size")
    val fileSize: Int,
    @SerialName("content_type")
    val contentType: String,
    val link: String,
    @SerialName("original_file_name")
    val originalFileName: String? = null
)

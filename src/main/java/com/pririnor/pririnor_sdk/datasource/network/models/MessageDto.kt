/*
 * Maps a serialized message object to Kotlin fields, reading JSON keys "from" and "remote_id" into
 * clientID and remoteId.
 */
package com.pririnor.pririnor_sdk.datasource.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only attachments and remoteId have defaults, so just those keys may be missing.
 */
@Serializable
data class MessageDto(
    val id: Long,
    @SerialName("from") val clientID: Int,
    val read: Int,
    val status: Int,
    val text: String,
    val type: Int,
    val date: Int,
    val attachments: List<AttachmentDto>? = null,
    @SerialName("remote_id") val remoteId: String? = null
)

package com.pririnor.pririnor_sdk.datasource.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of /inbox: one client message. clientId is the message's local id, which the server
 * returns as remote_id.
 */
@Serializable
data class InboxRequestDto(
    @SerialName("widget_token") val token: String,
    @SerialName("client_key") val clientKey: String,
    val text: String,
    @SerialName("attachments") val attachment: List<AttachmentDto>,
    @SerialName("client_id") val clientId: String
)

/*
 * Serializable chat message and BaseEvent subtype; sent_at and remote_id map to snake_case keys,
 * while created, remoteId and type fall back to null when missing.
 */
package com.pririnor.pririnor_sdk.datasource.network.events

import com.pririnor.pririnor_sdk.datasource.network.models.AttachmentDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Event representing a chat message
 */
@Serializable
data class MessageEvent(
    val id: Long,
    val text: String,
    @SerialName("sent_at")
    val sentAt: Int,
    val created: Int? = null,
    val attachments: List<AttachmentDto>?,
    @SerialName("remote_id")
    val remoteId: String? = null,
    val type: Int? = null
) : BaseEvent(){
    companion object{
        /**
         * Compile-time constant, readable without an instance.
         */
        const val ACTION_NAME: String = "message"
    }
}

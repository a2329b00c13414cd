package com.pririnor.pririnor_sdk.domain.entities

import kotlinx.datetime.Instant

/**
 * A chat message as shown. id is the local id; realId the server's, null until it is known.
 */
data class Message(
    val id: String,
    val realId: Long?,
    val text: String?,
    val date: Instant,
    val type: MessageType,
    val read: ReadStatus,
    val status: DeliveryStatus,
    val attachments: List<Attachment>?,
) {
    fun inMessage(): Boolean = type == MessageType.IN
}

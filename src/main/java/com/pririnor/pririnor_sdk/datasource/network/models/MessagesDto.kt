/*
 * Serializable payload pairing a chat center, its messages and an optional operator.
 */
package com.pririnor.pririnor_sdk.datasource.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key chat_center fills chatCenter; an absent operator decodes as null.
 */
@Serializable
data class MessagesDto(
    @SerialName("chat_center") val chatCenter: ChatCenterDto,
    val messages: List<MessageDto>,
    val operator: OperatorDto? = null
)

package com.pririnor.pririnor_sdk.datasource.network.models

import kotlinx.serialization.Serializable

/**
 * The chat center serving the widget.
 */
@Serializable
data class ChatCenterDto(
    val id: Long? = null,
    val name: String? = null
)

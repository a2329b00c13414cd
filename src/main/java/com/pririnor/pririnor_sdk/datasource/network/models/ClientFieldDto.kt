package com.pririnor.pririnor_sdk.datasource.network.models

import kotlinx.serialization.Serializable

/**
 * A custom client field that the chat center asks for.
 */
@Serializable
data class ClientFieldDto(
    val name: String,
    val title: String? = null
)

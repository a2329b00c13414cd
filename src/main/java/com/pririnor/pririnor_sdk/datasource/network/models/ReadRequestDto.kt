/*
 * Serializable request body pairing a widget token with a client id, encoded under snake_case
 * field names.
 */
package com.pririnor.pririnor_sdk.datasource.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ReadRequestDto(
    @SerialName("widget_token") val widgetToken: String,
    @SerialName("client_id") val clientId: String
)

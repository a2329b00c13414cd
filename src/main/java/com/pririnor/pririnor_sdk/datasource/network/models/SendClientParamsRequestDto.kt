/*
 * Serializable request body sending free-form string key-value parameters along with the widget
 * token and client id.
 */
package com.pririnor.pririnor_sdk.datasource.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendClientParamsRequestDto(
    @SerialName("widget_token") val widgetToken: String,
    @SerialName("client_id") val clientId: String,
    val data: Map<String, String>
)

/*
 * Describes the /start endpoint as a Ktor type-safe resource; id and the optional client_key are
 * sent as query parameters.
 */
package com.pririnor.pririnor_sdk.datasource.network.resources

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Resource("/start")
@Serializable
data class StarResource(
    val id: String,
    @SerialName("client_key")
    val clientKey: String? = null
)

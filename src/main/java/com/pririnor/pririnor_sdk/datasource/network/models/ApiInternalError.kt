/*
 * Serializable model that maps an error body's "status" and "error" JSON keys to nullable Kotlin
 * properties.
 */
package com.pririnor.pririnor_sdk.datasource.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiInternalError(
    @SerialName("status")
    val statusCode: Int?,
    @SerialName("error")
    val statusMessage: String?
)

package com.pririnor.pririnor_sdk.datasource.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a 3xx or 4xx response; absent fields decode as null.
 */
@Serializable
internal data class ApiError(
    @SerialName("status")
    val statusCode: Int? = null,
    @SerialName("message")
    val statusMessage: String? = null
)

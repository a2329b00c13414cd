/*
 * Decodes, via kotlinx.serialization, a JSON object carrying only a boolean success field.
 */
package com.pririnor.pririnor_sdk.datasource.network.models

import kotlinx.serialization.Serializable

@Serializable
data class InboxResultDto(
    val success: Boolean
)

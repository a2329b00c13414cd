/*
 * Holds server-search parameters; Gson maps each field to its snake_case JSON key.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Every field except includeAll may be null.
 */
data class FindServersRequest(
    @SerializedName("user")
    val user: String?,
    @SerializedName("skip")
    val skip: Int?,
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("include_all")
    val includeAll: Boolean,
    @SerializedName("projection")
    val projection: Map<String, Any>?,
)

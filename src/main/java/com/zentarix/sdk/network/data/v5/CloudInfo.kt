package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * One cloud the customer can sign in to, with its API host.
 */
data class CloudInfo(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("api_host") val apiHost: String?
)

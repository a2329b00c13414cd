package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName

/**
 * The backend's { "id": "server2cloud" } wrapper of one connection scheme.
 */
data class ConnectionSchemeObject(@SerializedName("id") val id: String)

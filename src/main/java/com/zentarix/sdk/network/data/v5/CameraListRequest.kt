/*
 * Paging request body: skip and limit are sent as given, and projection is sent as a JSON object.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class CameraListRequest(
    @SerializedName("skip") val skip: Int,
    @SerializedName("limit") val limit: Int,
    @SerializedName("projection") val projection: Map<String, Any>
)

/*
 * Camera layout query filtered by user and paged with limit and skip; any of the three may be
 * null.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class GetCameraLayoutsRequest(
        @SerializedName("user") val user: String?,
        @SerializedName("limit") val limit: Int?,
        @SerializedName("skip") val skip: Int?
)

/*
 * Gson request body for a named camera layout with a column-by-row grid and an optional user.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class CreateCameraLayoutRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("columns")
    val columns: Int,
    @SerializedName("rows")
    val rows: Int,
    @SerializedName("user")
    val user: String?,
)

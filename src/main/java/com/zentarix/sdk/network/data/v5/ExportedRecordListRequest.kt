/*
 * Carries paging values and a created-time window in seconds for a Gson-serialized request that
 * lists exported records, and projection defaults to null.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class ExportedRecordListRequest(
    @SerializedName("skip") val skip: Int?,
    @SerializedName("limit") val limit: Int?,
    @SerializedName("created_since") val createdSince: Double?,
    @SerializedName("created_until") val createdUntil: Double?,
    @SerializedName("projection") val projection: Map<String, Int?>? = null
)

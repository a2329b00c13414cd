/*
 * Gson-mapped entry of a batch request, pairing an operation with a path and a JSON body.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable, so any of them may be absent.
 */
class BatchRequestItem(
    @SerializedName("op")
    val op: String?,
    @SerializedName("path")
    val path: String?,
    @SerializedName("body")
    val body: JsonObject?
)

/*
 * Holds the result of polling a batch by its id: a done flag, an ok flag and the raw responses.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * responses may be null and stays as JsonObject values for callers to parse.
 */
class PollBatchResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("all_done")
    val allDone: Boolean,
    @SerializedName("all_ok")
    val allOk: Boolean,
    @SerializedName("responses")
    val responses: List<JsonObject>?
)

package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * The id under which pollBatchRequest reads the batch back.
 */
class BatchRequestResponse(
    @SerializedName("id")
    val id: String
)

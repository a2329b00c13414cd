/*
 * Gson request body sending objectId as object_id and from as a string.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class PanicSignalsRequest(
    @SerializedName("object_id")
    val objectId: String,
    @SerializedName("from")
    val from: String
)

/*
 * Gson request body of six strings, each sent under its own name except objectId, which becomes
 * object_id; from and to are plain text here.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class KtsRequest(
    @SerializedName("area")
    val area: String,
    @SerializedName("zone")
    val zone: String,
    @SerializedName("cause")
    val cause: String,
    @SerializedName("object_id")
    val objectId: String,
    @SerializedName("from")
    val from: String,
    @SerializedName("to")
    val to: String
)

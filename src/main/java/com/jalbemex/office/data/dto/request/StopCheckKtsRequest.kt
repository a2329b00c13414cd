/*
 * Gson request body pairing a string object id with a Long oosid value.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class StopCheckKtsRequest(
    @SerializedName("object_id")
    val objectId: String,

    @SerializedName("oosid")
    val oosid: Long,
)

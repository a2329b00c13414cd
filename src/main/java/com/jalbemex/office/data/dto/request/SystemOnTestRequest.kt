/*
 * Gson request body carrying a free-text cause string together with a string object id.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class SystemOnTestRequest(
    @SerializedName("cause")
    val cause: String,

    @SerializedName("object_id")
    val objectId: String,
)

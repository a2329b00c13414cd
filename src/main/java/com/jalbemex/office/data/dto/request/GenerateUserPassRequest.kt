/*
 * Gson request body of three strings; objectId and userId serialize as object_id and user_id.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class GenerateUserPassRequest(
    @SerializedName("object_id")
    val objectId: String,
    @SerializedName("area")
    val area: String,
    @SerializedName("user_id")
    val userId: String
)

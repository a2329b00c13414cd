/*
 * Gson request body whose sole field, objectId, serializes as object_id.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class ObjectCodeChangePossibilityRequest(
    @SerializedName("object_id")
    val objectId: String
)

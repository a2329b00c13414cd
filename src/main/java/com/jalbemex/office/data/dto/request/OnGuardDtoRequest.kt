/*
 * Gson body sending objectId as object_id; a plain class, so instances compare by reference.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

class OnGuardDtoRequest(
    @SerializedName("object_id")
    val objectId: String,
    @SerializedName("area")
    val area: String,
    @SerializedName("mode")
    val mode: String,
)

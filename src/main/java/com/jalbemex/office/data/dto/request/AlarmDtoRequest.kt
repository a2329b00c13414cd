/*
 * Serialized by Gson with objectId under object_rid, alongside lat and lon.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

/**
 * test defaults to false, so callers may omit it.
 */
class AlarmDtoRequest(
    @SerializedName("object_rid")
    val objectId: String,

    @SerializedName("lat")
    val lat: Double,

    @SerializedName("lon")
    val lon: Double,

    @SerializedName("test")
    val test: Boolean = false
)

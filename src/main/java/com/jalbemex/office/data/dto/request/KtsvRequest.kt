/*
 * Gson request body with coordinates and objectRid sent as object_rid; test defaults to true when
 * a caller omits it.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class KtsvRequest(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double,
    @SerializedName("object_rid")
    val objectRid: String,
    @SerializedName("test")
    val test: Boolean = true
)

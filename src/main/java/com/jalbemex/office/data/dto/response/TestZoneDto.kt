/*
 * Describes one test zone as read from JSON, with nullable fields that the mapper fills with
 * defaults.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the Any-typed fields with its generic values, such as maps, lists, doubles or
 * strings.
 */
data class TestZoneDto(
    @SerializedName("transmitter") val transmitter: Any?,
    @SerializedName("oosid") val oosid: Long?,
    @SerializedName("from") val from: String?,
    @SerializedName("to") val to: String?,
    @SerializedName("zone") val zone: String?,
    @SerializedName("area") val area: String?,
    @SerializedName("test_type") val testType: Int?,
    @SerializedName("system") val system: Any?,
    @SerializedName("code") val code: Any?,
    @SerializedName("cause") val cause: String?
)

/*
 * Maps the JSON object keys "1" and "2" to the properties one and two, each a nullable list of
 * ZoneDto.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class ZonesDto(
    @SerializedName("1")
    val one: List<ZoneDto>?,
    @SerializedName("2")
    val two: List<ZoneDto>?,
)

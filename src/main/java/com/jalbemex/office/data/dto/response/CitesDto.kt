/*
 * Gson model with an integer id plus domain, name and resource_uri strings; unlike CitiesDto, its
 * id is an Int.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class CitesDto(
    @SerializedName("domain")
    val domain: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("resource_uri")
    val resourceUri: String?
)

/*
 * Uses the same four JSON keys as CitesDto, but id is held as a String and the fields are declared
 * in a different order.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class CitiesDto(
    @SerializedName("domain")
    val domain: String?,
    @SerializedName("resource_uri")
    val resourceUri: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
)

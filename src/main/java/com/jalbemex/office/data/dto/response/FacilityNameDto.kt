/*
 * Carries the name field of a facility-name response, nullable as Gson leaves it.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class FacilityNameDto(
    @SerializedName("name")
    val name: String?
)

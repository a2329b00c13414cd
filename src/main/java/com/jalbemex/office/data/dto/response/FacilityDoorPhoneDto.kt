/*
 * Carries the single eu_code value of a door-phone response, nullable as Gson leaves it.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class FacilityDoorPhoneDto(
    @SerializedName("eu_code")
    val code: String?
)

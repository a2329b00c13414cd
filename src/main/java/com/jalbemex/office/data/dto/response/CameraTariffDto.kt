/*
 * Gson target for a camera tariff entry, with every field nullable.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class CameraTariffDto(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("desc")
    val description: String?,
    @SerializedName("nav_id")
    val navId: String?
)

/*
 * Gson shape telling whether an object code change is available, plus an area string.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class ObjectCodeChangePossibilityDto(
    @SerializedName("available") val available: Boolean?,
    @SerializedName("area") val area: String?
)

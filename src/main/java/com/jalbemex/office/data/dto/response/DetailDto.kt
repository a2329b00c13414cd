/*
 * Gson model carrying one nullable "detail" string from a response.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class DetailDto(
    @SerializedName("detail") val detail: String?
)

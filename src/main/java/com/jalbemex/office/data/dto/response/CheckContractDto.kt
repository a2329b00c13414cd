/*
 * Plain class rather than a data class, so it has no generated equals or copy; it holds nullable
 * redirect, rid and date strings.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

class CheckContractDto(
    @SerializedName("redirect")
    val redirect: String?,
    @SerializedName("rid")
    val rid: String?,
    @SerializedName("date")
    val date: String?
)

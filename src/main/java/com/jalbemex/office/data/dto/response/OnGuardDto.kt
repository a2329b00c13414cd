/*
 * Nullable Gson status and description, mapped to the domain OnGuard by toOnGuard.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

class OnGuardDto(
    @SerializedName("status") val status: Int?,
    @SerializedName("description") val description: String?
)

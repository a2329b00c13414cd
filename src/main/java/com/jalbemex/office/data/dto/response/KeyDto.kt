package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * The auth token of a login response.
 */
data class KeyDto(
    @SerializedName("key") val key: String?
)

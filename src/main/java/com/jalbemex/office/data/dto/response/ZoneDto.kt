/*
 * Holds one zone entry parsed from JSON; each field is null when its key is absent, and status
 * remains a raw string.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class ZoneDto(
    @SerializedName("status")
    val status: String?,
    @SerializedName("manageable")
    val manageable: Boolean?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("key")
    val key: String?,
)

/*
 * Gson model whose Kotlin names differ from the JSON keys: pk maps to id, created_at to createAt
 * and user_email to email. Every field is nullable.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class CommandsDto(
    @SerializedName("pk")
    val id: Int?,
    @SerializedName("created_at")
    val createAt: String?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("area")
    val area: String?,
    @SerializedName("user_email")
    val email: String?
)

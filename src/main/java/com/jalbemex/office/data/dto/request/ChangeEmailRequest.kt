package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

/**
 * The new e-mail, confirmed with the current password.
 */
data class ChangeEmailRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
)

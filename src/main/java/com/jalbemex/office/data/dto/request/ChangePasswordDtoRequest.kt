/*
 * Sends a token with the password entered twice, as password1 and password2.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

class ChangePasswordDtoRequest(
    @SerializedName("token")
    val token: String,

    @SerializedName("password1")
    val password: String,

    @SerializedName("password2")
    val repeatPassword: String
)

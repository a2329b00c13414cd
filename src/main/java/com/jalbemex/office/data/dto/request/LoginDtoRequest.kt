/*
 * Gson request body sending email and password under keys of the same names.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class LoginDtoRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
)

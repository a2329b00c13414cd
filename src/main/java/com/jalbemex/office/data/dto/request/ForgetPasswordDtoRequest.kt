/*
 * Gson request body holding only the account's e-mail, under the key email.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class ForgetPasswordDtoRequest(
    @SerializedName("email")
    val email: String
)

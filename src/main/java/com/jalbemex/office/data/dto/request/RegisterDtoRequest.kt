/*
 * Gson request body whose only field is the e-mail, sent as email.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class RegisterDtoRequest(
    @SerializedName("email")
    val email: String
)

/*
 * Wraps a parsed email field; a missing value becomes an empty string.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName
import com.jalbemex.office.domain.model.Email

class EmailDto(
    @SerializedName("email")
    val email: String? = null
)

fun EmailDto.toEmail() = Email(
    email = this.email.orEmpty()
)

/*
 * Server reply to a new user code request; the JSON key new_user_code is read into code.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class GeneratedNewUserCodeDto(
    @SerializedName("status") val status: Int?,
    @SerializedName("description") val description: String?,
    @SerializedName("new_user_code") val code: String?,
)

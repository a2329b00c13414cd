package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

/**
 * The SMS code that confirms a phone change.
 */
data class SendPhoneChangeCodeRequest(
    @SerializedName("code")
    val code: String
)

package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

/**
 * The SMS code that confirms adding a contract.
 */
data class CodeDtoRequest(
    @SerializedName("code")
    val code: String
)

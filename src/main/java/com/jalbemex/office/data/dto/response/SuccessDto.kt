/*
 * An open base for responses that carry success and code strings, both null by default.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

open class SuccessDto(
    @SerializedName("success") val success: String? = null,
    @SerializedName("code") val code: String? = null
)

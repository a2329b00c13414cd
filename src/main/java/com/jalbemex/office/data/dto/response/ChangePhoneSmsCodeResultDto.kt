/*
 * Response body with only a detail string, null when the key is absent.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class ChangePhoneSmsCodeResultDto(
    @SerializedName("detail")
    val detail: String? = null
)

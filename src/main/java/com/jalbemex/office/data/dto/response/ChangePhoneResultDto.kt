/*
 * Response body holding a verify string and a non_field_errors list, each null when absent.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class ChangePhoneResultDto(
    @SerializedName("verify")
    val verify: String? = null,
    @SerializedName("non_field_errors")
    val errors: List<String>? = null
)

/*
 * Wraps a nullable list of WiFiDto entries under the JSON key result, extending SuccessDto.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class WiFiResultDto(
    @SerializedName("result")
    val result: List<WiFiDto>?,
) : SuccessDto()

/*
 * Generic wrapper that extends SuccessDto and carries its payload in the result key.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * T is erased at runtime, so Gson needs the full parameterized type to build result as T.
 */
data class CommonResultDto<T>(
    @SerializedName("result")
    val result: T
) : SuccessDto()

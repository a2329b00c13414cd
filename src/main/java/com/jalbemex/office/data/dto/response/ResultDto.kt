/*
 * Gson model wrapping a single nullable result string.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

class ResultDto (
        @SerializedName("result")
        val result: String?
)

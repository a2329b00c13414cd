/*
 * Raw balance response: a string-keyed detail map and an argument list.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

class BalanceDto(
    @SerializedName("detailed") val detailed: Map<String, String>?,
    @SerializedName("mm_arg") val mmArg: List<String>?
)

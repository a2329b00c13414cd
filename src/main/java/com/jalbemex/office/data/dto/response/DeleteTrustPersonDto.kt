/*
 * Gson model whose "status" key holds a nullable list of nullable integers.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class DeleteTrustPersonDto(
    @SerializedName("status") val status: List<Int?>?
)

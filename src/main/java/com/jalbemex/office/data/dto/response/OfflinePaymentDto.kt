/*
 * Gson response holding one optional bank field, null when JSON omits it.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class OfflinePaymentDto(
    @SerializedName("bank")
    var bank: String? = null
)

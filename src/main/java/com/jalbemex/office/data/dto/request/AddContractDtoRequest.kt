/*
 * Carries a phone and an agreement number to Gson, sending agreementNumber under the key
 * agreement_number.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

class AddContractDtoRequest(
    @SerializedName("phone")
    val phone: String,

    @SerializedName("agreement_number")
    val agreementNumber: String,
)

/*
 * Gson model of a card in a response; every field is nullable, so a missing JSON key stays null
 * until toCard replaces it.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class CardDto(
    @SerializedName("panu")
    val panu: String?,
    @SerializedName("autopayment_count")
    val autoPaymentCount: Int?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("pan")
    val pan: String?
)

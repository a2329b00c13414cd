/*
 * Gson-mapped payment record whose nullable fields, keyed by the JSON names shown, default to
 * null; amount alone is mutable.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class PaymentInfoDto(
    @SerializedName("pamount")
    var amount: String? = null,
    @SerializedName("pdate")
    val date: String? = null,
    @SerializedName("pdesc")
    val desc: String? = null,
    @SerializedName("pdocno")
    val doc: String? = null,
    @SerializedName("ptype")
    val type: Int? = null
)

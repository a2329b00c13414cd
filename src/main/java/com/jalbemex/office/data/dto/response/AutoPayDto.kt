/*
 * Describes auto-payment settings from the server: enabled and may-enable flags plus phone, amount
 * and card number, all nullable.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class AutoPayDto(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("may_enable")
    val mayEnable: Boolean? = null,
    @SerializedName("cardnum")
    val cardnum: String?
)

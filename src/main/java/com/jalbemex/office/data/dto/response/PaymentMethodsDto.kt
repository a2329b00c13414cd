/*
 * Gson-mapped description of how an abonent may pay: offline bank details, online and SBP
 * eligibility, autopay settings and a recommended value.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a default except mayPaySbp, a non-null Boolean; mayPayOnline
 * alone defaults to false instead of null.
 */
data class PaymentMethodsDto(
    @SerializedName("abonent_is_jure")
    val abonentIsJure: Boolean? = null,
    @SerializedName("abonent_id")
    val abonentId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("offline")
    val offline: OfflinePaymentDto? = null,
    @SerializedName("may_pay_online")
    val mayPayOnline: Boolean? = false,
    @SerializedName("is_dmm")
    val isDmm: Boolean? = null,
    @SerializedName("sbp")
    val sbp: Boolean? = null,
    @SerializedName("recomended")
    val recomended: String? = null,
    @SerializedName("autopay")
    val autopay: AutoPayDto? = null,
    @SerializedName("may_pay_sbp")
    val mayPaySbp: Boolean
)

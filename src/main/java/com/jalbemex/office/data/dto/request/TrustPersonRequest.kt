/*
 * Gson request body describing a contact person with name, two phone numbers, email and order.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

/**
 * Property and JSON names differ: phone is "phone1", mobilePhone is "phone2", priority is
 * "sequence".
 */
class TrustPersonRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("phone1")
    val phone: String,
    @SerializedName("phone2")
    val mobilePhone: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("sequence")
    val priority: Int,
)

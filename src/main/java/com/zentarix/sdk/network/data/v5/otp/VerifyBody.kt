/*
 * Holds phone number, code and client id; Gson keys otp by its property name.
 */
package com.zentarix.sdk.network.data.v5.otp

import com.google.gson.annotations.SerializedName

data class VerifyBody(
    @SerializedName("phone_number")
    val phoneNumber: String,

    val otp: String,

    @SerializedName("client_id")
    val clientId: String
)

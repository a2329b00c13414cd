/*
 * Sign-up request body pairing contact details with the OtpDevice description; Gson writes
 * multiword fields in snake_case, and email under its own name.
 */
package com.zentarix.sdk.network.data.v5.otp

import com.google.gson.annotations.SerializedName

data class OtpSignUpBody(
    @SerializedName("phone_number")
    val phoneNumber: String,
    val email: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("device_info")
    val deviceInfo: OtpDevice,
    @SerializedName("client_id")
    val clientId: String
)

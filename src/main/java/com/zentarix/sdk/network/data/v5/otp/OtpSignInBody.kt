/*
 * Sign-in request body whose two fields Gson writes under snake_case keys.
 */
package com.zentarix.sdk.network.data.v5.otp

import com.google.gson.annotations.SerializedName

data class OtpSignInBody(
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("client_id")
    val clientId: String
)

/*
 * Wraps the single otp string carried by an OTP find response.
 */
package com.zentarix.sdk.network.data.v5.otp

data class OtpFindResponse(
    val otp: String
)

/*
 * OtpError for a rejected one-time code, with a fixed message.
 */
package com.zentarix.sdk.network.data.error

class WrongOtpError(
    httpCode: Int,
    codeName: String,
    originMessage: String
) : OtpError(
    httpCode,
    codeName,
    originMessage
) {
    override val message = "Otp is not valid"
}

/*
 * OtpError for a rejected phone number, reporting a fixed message instead.
 */
package com.zentarix.sdk.network.data.error

class WrongPhoneNumberOtpError(
    httpCode: Int,
    codeName: String,
    originMessage: String
) : OtpError(
    httpCode,
    codeName,
    originMessage
) {
    override val message = "Invalid phone number"
}

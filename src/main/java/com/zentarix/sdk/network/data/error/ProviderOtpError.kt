/*
 * A subtype of OtpError, so code that matches OtpError also catches it.
 */
package com.zentarix.sdk.network.data.error

class ProviderOtpError(
    httpCode: Int,
    codeName: String,
    originMessage: String
) : OtpError(
    httpCode,
    codeName,
    originMessage
)

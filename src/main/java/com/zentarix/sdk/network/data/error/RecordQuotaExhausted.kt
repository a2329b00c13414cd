/*
 * Keeps the given HTTP code, code name and origin message, but reports a fixed message.
 */
package com.zentarix.sdk.network.data.error

class RecordQuotaExhausted(
    httpCode: Int,
    codeName: String,
    originMessage: String
) : GenericError(
    httpCode,
    codeName,
    originMessage
) {
    override val message: String = "Record quota exhausted"
}

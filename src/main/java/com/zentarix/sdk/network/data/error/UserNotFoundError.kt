/*
 * Keeps the given codes but reports a fixed user-not-found message.
 */
package com.zentarix.sdk.network.data.error

class UserNotFoundError(
    httpCode: Int,
    codeName: String,
    originMessage: String
) : GenericError(
    httpCode,
    codeName,
    originMessage
) {
    override val message = "User not found"
}

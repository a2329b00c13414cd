/*
 * Error for credentials already tied to an existing user; reports a fixed message.
 */
package com.zentarix.sdk.network.data.error

class UsersExistsError(
    httpCode: Int,
    codeName: String,
    originMessage: String
) : GenericError(
    httpCode,
    codeName,
    originMessage
) {
    override val message = "Zentarix user whith such credentials already exist"
}

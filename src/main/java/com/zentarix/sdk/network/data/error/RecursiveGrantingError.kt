/*
 * Error for granting access to yourself; keeps the given codes but reports fixed text.
 */
package com.zentarix.sdk.network.data.error

class RecursiveGrantingError(
    httpCode: Int,
    codeName: String,
    originMessage: String
) : GenericError(
    httpCode,
    codeName,
    originMessage
) {
    override val message: String = "Can't grant access to yourself"
}

/*
 * Adds nothing to GenericError; its type alone marks a missing vendor.
 */
package com.zentarix.sdk.network.data.error

class VendorNotFoundError(
    httpCode: Int,
    codeName: String,
    originMessage: String
) : GenericError(
    httpCode,
    codeName,
    originMessage
)

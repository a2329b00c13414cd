package com.pririnor.pririnor_sdk.exceptions

/**
 * Error of an SDK request: statusCode is the HTTP status, or 0 when there is none.
 */
class NetworkException(
    val statusMessage: String?,
    val statusCode: Int,
) : Exception(statusMessage) {
    companion object {
        fun noTransformationFound(statusCode: Int) =
            NetworkException("Response could not be converted", statusCode)

        fun unknownError(statusCode: Int) = NetworkException("Unknown network error", statusCode)
    }
}

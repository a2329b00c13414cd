package com.zentarix.sdk.network.data.error

/**
 * Keeps the caller that tried to use a service before it was initialised.
 */
class UninitialisedServiceError(
    val caller: String
) : GenericError(NetworkError.UNINITIALISED_SERVICE_ERROR, "UNINITIALISED_SERVICE_ERROR", "UNINITIALISED_SERVICE_ERROR") {
    /**
     * The -1000 code lies outside the HTTP status range, so no response can share it.
     */
    override val message: String = "Tried to to make call on not initialised service, caller: $caller"
}

package com.zentarix.sdk.network.data.error

/**
 * A local failure (I/O, timeout, null service) reported as a NetworkError; it has no HTTP code.
 */
class ExceptionError @JvmOverloads constructor(
    val exception: Throwable,
    errorMessage: String = exception.message ?: exception.toString()
) : NetworkError() {
    override val httpCode: Int = UNINITIALISED_SERVICE_ERROR + 1
    override val codeName: String = exception.javaClass.simpleName
    override val originMessage: String = errorMessage
}

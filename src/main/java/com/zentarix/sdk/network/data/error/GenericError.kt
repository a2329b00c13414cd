package com.zentarix.sdk.network.data.error

/**
 * Fallback server error; a null codeName reads as an empty one.
 */
open class GenericError(
    override val httpCode: Int,
    codeName: String?,
    override val originMessage: String
) : NetworkError() {
    override val codeName: String = codeName.orEmpty()
}

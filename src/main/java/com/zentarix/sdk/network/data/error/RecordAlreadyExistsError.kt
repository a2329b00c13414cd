/*
 * NetworkError for an existing record; it is separate from AlreadyExistsError.
 */
package com.zentarix.sdk.network.data.error

class RecordAlreadyExistsError(
    override val httpCode: Int,
    override val codeName: String,
    override val originMessage: String
) : NetworkError()

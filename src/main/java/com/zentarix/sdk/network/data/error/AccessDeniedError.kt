/*
 * NetworkError for denied access, left open so subclasses can extend it.
 */
package com.zentarix.sdk.network.data.error

open class AccessDeniedError(
    override val httpCode: Int,
    override val codeName: String,
    override val originMessage: String
) : NetworkError()

/*
 * Wraps an Api4Error in a runtime exception that converts to a NetworkError; the conversion always
 * uses status 500 and does not take the status from any response.
 */
package com.zentarix.sdk.network.service.v4

import com.zentarix.sdk.network.data.error.NetworkError
import com.zentarix.sdk.network.data.error.NetworkErrorAdapterException

/**
 * Генерируемый ошибками Error4 рантайм эксепшн
 */
internal class Api4NetworkException internal constructor(
    val error: Api4Error,
) : NetworkErrorAdapterException() {

    override fun toNetworkError() = NetworkError.fromBaseError(500, error)
}

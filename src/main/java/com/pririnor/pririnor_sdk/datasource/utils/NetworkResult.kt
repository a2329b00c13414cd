/*
 * Outcome of an SDK request: either the decoded data or a NetworkException.
 */
package com.pririnor.pririnor_sdk.datasource.utils

import com.pririnor.pririnor_sdk.exceptions.NetworkException

sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()
    data class Error(val exception: NetworkException) : NetworkResult<Nothing>()
}

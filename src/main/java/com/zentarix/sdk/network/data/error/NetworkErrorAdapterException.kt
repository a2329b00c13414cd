package com.zentarix.sdk.network.data.error

/**
 * An exception thrown inside the HTTP stack that knows which NetworkError it stands for.
 */
abstract class NetworkErrorAdapterException : Exception() {
    abstract fun toNetworkError(): NetworkError
}

/*
 * Exposes a possibly null NetworkError as an ICallError, giving HTTP code 500 and a null code name
 * and message when the error is absent.
 */
package com.zentarix.sdk.ui.impl.data

import com.zentarix.sdk.network.data.error.NetworkError
import com.zentarix.sdk.ui.timeline.data.ICallable

data class ZentarixNetworkError(private val error: NetworkError?) : ICallable.ICallError {
    override fun getHttpCode() = error?.httpCode ?: 500
    override fun getCodeName() = error?.codeName
    override fun getOriginMessage() = error?.originMessage
}

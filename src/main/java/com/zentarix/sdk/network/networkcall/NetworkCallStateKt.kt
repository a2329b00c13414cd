/*
 * Wraps a function that takes a NetworkCallState as a CallStatusListener, so each onChanged
 * callback is converted through NetworkCallState.valueOf and passed to that function.
 */
package com.zentarix.sdk.network.networkcall

import com.zentarix.sdk.network.data.error.NetworkError
import com.zentarix.sdk.network.networkcall.CallStatusListener.CallStatus

internal fun <T> ((NetworkCallState<T>) -> Unit).adopt(): CallStatusListener<T> {
    val f = this
    return object : CallStatusListener<T> {
        override fun onChanged(call: NetworkCall<T>?, status: CallStatus, value: T?, error: NetworkError?) {
            f.invoke(NetworkCallState.valueOf(call, status, value, error))
        }
    }
}

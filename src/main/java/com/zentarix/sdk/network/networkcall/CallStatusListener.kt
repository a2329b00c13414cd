/*
 * Defines the callback contract through which a network call reports its status, plus helpers that
 * fill in the arguments for each status: PREPARED carries neither value nor error, SUCCEEDED
 * carries the value, and FAILED carries the optional error.
 */
package com.zentarix.sdk.network.networkcall

import com.zentarix.sdk.network.data.error.NetworkError

interface CallStatusListener<T> {
    fun onChanged(call: NetworkCall<T>?, status: CallStatus, value: T?, error: NetworkError? = null)

    enum class CallStatus {
        PREPARED, SUCCEEDED, FAILED;

        // PREPARED is the only non-terminal state, so SUCCEEDED and FAILED both count as
        // completed.
        val isCompleted: Boolean get() = this != PREPARED
    }
}

fun <T> CallStatusListener<T>.postPrepared(call: NetworkCall<T>? = null) =
    onChanged(call, CallStatusListener.CallStatus.PREPARED, null, null)

fun <T> CallStatusListener<T>.postValue(call: NetworkCall<T>?, value: T) =
    onChanged(call, CallStatusListener.CallStatus.SUCCEEDED, value, null)

fun <T> CallStatusListener<T?>.postVoidValue(call: NetworkCall<T?>? = null) =
    postValue(call, null)

fun <T> CallStatusListener<T>.postError(call: NetworkCall<T>? = null, error: NetworkError? = null) =
    onChanged(call, CallStatusListener.CallStatus.FAILED, null, error)

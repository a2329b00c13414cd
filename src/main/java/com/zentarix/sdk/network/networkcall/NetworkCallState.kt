/*
 * Turns the status, value and error reported to a CallStatusListener into a sealed state. valueOf
 * maps each CallStatus to Prepared, Succeeded or Failed and keeps only the field that fits:
 * Succeeded drops the error, Failed drops the value, and Prepared keeps neither. post replays a
 * state to a listener with the same four arguments, so states and listener callbacks convert both
 * ways.
 */
package com.zentarix.sdk.network.networkcall

import com.zentarix.sdk.network.data.error.NetworkError
import com.zentarix.sdk.network.networkcall.CallStatusListener.CallStatus
import com.zentarix.sdk.network.networkcall.CallStatusListener.CallStatus.FAILED
import com.zentarix.sdk.network.networkcall.CallStatusListener.CallStatus.PREPARED
import com.zentarix.sdk.network.networkcall.CallStatusListener.CallStatus.SUCCEEDED

sealed class NetworkCallState<T>(
    val call: NetworkCall<T>?,
    val status: CallStatus,
    val v: T?,
    val e: NetworkError?,
) {
    class Prepared<T>(call: NetworkCall<T>?) : NetworkCallState<T>(call, PREPARED, null, null)
    class Succeeded<T>(call: NetworkCall<T>?, value: T?) : NetworkCallState<T>(call, SUCCEEDED, value, null) {
        /**
         * Throws NullPointerException when the success payload is null.
         */
        val value: T get() = getOrNull()!! // use getOrNull() for nullable payloads
    }
    class Failed<T>(call: NetworkCall<T>?, error: NetworkError?) : NetworkCallState<T>(call, FAILED, null, error) {
        /**
         * Throws NullPointerException when the failure was built without an error object.
         */
        val error: NetworkError get() = this.e!!
    }

    fun getOrNull(): T? = v

    fun post(listener: CallStatusListener<T>) {
        listener.onChanged(call, status, v, e)
    }

    companion object {
        fun <T> valueOf(
            call: NetworkCall<T>?,
            status: CallStatus,
            value: T?,
            error: NetworkError?,
        ): NetworkCallState<T> {
            return when (status) {
                PREPARED -> Prepared(call)
                SUCCEEDED -> Succeeded(call, value)
                FAILED -> Failed(call, error)
            }
        }
    }
}

/*
 * Schedules one delayed timeout message per network call on its own background looper and cancels
 * it with removeCall; if the message is still pending when the delay ends, the message handler
 * fails the call with the error built here.
 */
package com.zentarix.sdk.network.utils

import android.os.HandlerThread
import android.os.Message
import com.zentarix.sdk.network.data.error.ExceptionError
import com.zentarix.sdk.network.networkcall.NetworkCall
import java.util.concurrent.TimeoutException

class CallsTimeoutHandler(val timeout: Long) {

    companion object {
        private const val TIMEOUT_MESSAGE = 0

        fun createTimeoutError(
                timeout: Long = NetworkCall.SYNC_CALL_TIMEOUT,
                callName: String? = null
        ): ExceptionError = ExceptionError(TimeoutException("Call took to long time ($timeout): ${callName ?: "unknown call"}"))

    }

    private val handler: CallsTimeoutMessageHandler = HandlerThread("CallsTimeoutHandlerThread").run {
        start()

        CallsTimeoutMessageHandler(looper)
    }

    internal fun handleCall(call: NetworkCall<*>) {
        // The call is both the message payload and the key for removeMessages, so removeCall
        // cancels only that call's pending timeout.
        handler.sendMessageDelayed(Message.obtain(handler, TIMEOUT_MESSAGE, timeout.toInt(), 0, call), timeout)
    }

    internal fun removeCall(call: NetworkCall<*>) {
        handler.removeMessages(TIMEOUT_MESSAGE, call)
    }
}

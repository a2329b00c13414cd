/*
 * Runs on the timeout thread once a call's scheduled delay passes: it logs the call's state while
 * holding the lock on its call list, then posts a FAILED status with a timeout error built from
 * arg1 and the request URL.
 */
package com.zentarix.sdk.network.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zentarix.sdk.network.networkcall.CallStatusListener
import com.zentarix.sdk.network.networkcall.NetworkCall

internal class CallsTimeoutMessageHandler(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        val timeout = msg.arg1
        val call = msg.obj as NetworkCall<*>
        val url = call.request().url
        val logString = "finish with status: TIMEOUT ($timeout)"
        synchronized(call.calls) {
            call.log.debug("${call}::${call.calls.size}::${call.currentCall.request().url}; $logString")
        }
        call.postStatus(
                CallStatusListener.CallStatus.FAILED,
                null,
                CallsTimeoutHandler.createTimeoutError(timeout.toLong(), url.toString())
        )
    }
}

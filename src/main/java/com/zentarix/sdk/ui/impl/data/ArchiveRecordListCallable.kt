/*
 * Wraps one archive-records request for a camera and time range as an ICallable that yields
 * IArchiveRecord lists. The network call is built once, at construction, and create hands out only
 * instances whose call exists. enqueue passes the network status on to the callback, wrapping each
 * raw record in ZentarixNetworkArchiveRecord and each failure in ZentarixNetworkError.
 */
package com.zentarix.sdk.ui.impl.data

import com.zentarix.sdk.network.data.error.ExceptionError
import com.zentarix.sdk.network.data.error.NetworkError
import com.zentarix.sdk.network.data.v5.ArchiveRecordsList
import com.zentarix.sdk.network.networkcall.CallStatusListener
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import com.zentarix.sdk.ui.timeline.data.IArchiveRecord
import com.zentarix.sdk.ui.timeline.data.ICallable
import java.util.Date

class ArchiveRecordListCallable private constructor(zentarixNetworkSdk: ZentarixNetworkSdk,
                                                    cameraId: String,
                                                    from: Date,
                                                    to: Date) : ICallable<List<IArchiveRecord>> {

    /**
     * Built eagerly in the constructor; null when api5Service is null, because the safe call
     * short-circuits.
     */
    private val call: NetworkCall<ArchiveRecordsList>? =
            zentarixNetworkSdk.api5Service?.getArchiveRecords(cameraId, from, to)

    companion object {
        fun create(zentarixNetworkSdk: ZentarixNetworkSdk,
                   cameraId: String,
                   from: Date,
                   to: Date): ArchiveRecordListCallable? =
                ArchiveRecordListCallable(zentarixNetworkSdk, cameraId, from, to).let {
                    // Returning null instead of the instance lets callers see that no request can
                    // be made before they try to enqueue.
                    if (it.call == null) {
                        null
                    } else {
                        it
                    }
                }
    }

    override fun enqueue(innerCallback: ICallable.ICallback<List<IArchiveRecord>>) {
        if (call == null) {
            innerCallback.onFailed(this, ZentarixNetworkError(ExceptionError(NullPointerException("API 5 Service is null."))))
            return
        }
        call.enqueue(object : CallStatusListener<ArchiveRecordsList> {
            override fun onChanged(call: NetworkCall<ArchiveRecordsList>?,
                                   status: CallStatusListener.CallStatus,
                                   value: ArchiveRecordsList?,
                                   error: NetworkError?) {
                // Statuses other than SUCCEEDED and FAILED trigger no callback.
                if (status == CallStatusListener.CallStatus.SUCCEEDED) {
                    // If the response or its records list is null, onFailed gets an empty
                    // ZentarixNetworkError (HTTP code 500). The return inside the inline run then
                    // leaves onChanged, so onSuccess is never called.
                    innerCallback.onSuccess(this@ArchiveRecordListCallable,
                            value?.records?.map { ZentarixNetworkArchiveRecord(it) }
                                    ?: run { innerCallback.onFailed(this@ArchiveRecordListCallable, ZentarixNetworkError(null)); return })
                } else if (status == CallStatusListener.CallStatus.FAILED) {
                    // The listener's error is wrapped as is; if it is null, the reported HTTP code
                    // becomes 500.
                    innerCallback.onFailed(this@ArchiveRecordListCallable, ZentarixNetworkError(error))
                }
            }
        })
    }
}

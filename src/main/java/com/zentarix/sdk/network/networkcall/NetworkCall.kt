/*
 * Wraps a Retrofit call so its outcome reaches one outer listener, and the SDK's global
 * observable, as at most one PREPARED status followed by one completion. enqueue stores the
 * listener, posts PREPARED, starts the current native call and registers it with the timeout
 * handler; Retrofit results go to a NetworkCallHandler, while cancel posts FAILED directly through
 * postStatus. Retries and restarts append a clone to calls, since a Retrofit call runs only once.
 * Most state is guarded by locking on calls, and outside tests listeners run on the main thread.
 */
package com.zentarix.sdk.network.networkcall

import android.os.Handler
import android.os.Looper
import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.data.error.ExceptionError
import com.zentarix.sdk.network.data.error.NetworkError
import com.zentarix.sdk.network.data.error.NetworkErrorAdapterException
import com.zentarix.sdk.network.networkcall.CallStatusListener.CallStatus
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import com.zentarix.sdk.network.utils.isTestRun
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wrapper for native retrofit Call instances which intercepts callback
 * & provides Kotlin specific methods
 */
class NetworkCall<T>(
    internal val zentarixNetworkSdk: ZentarixNetworkSdk,
    call: Call<T>,
    val isAuthRequired: Boolean,
    @JvmField internal val log: Logger
) {
    /**
     * Read under the calls lock; cancel sets it to true and only restart resets it to false.
     */
    @Volatile
    var isCanceled: Boolean = false
        get() = synchronized(calls) { field }
        private set

    // Native Retrofit calls; a clone is appended on each retry or restart, the last one is current
    @JvmField
    internal val calls = mutableListOf(call)

    val callsCount: Int get() = calls.size

    val currentCall: Call<T>
        get() = synchronized(calls) {
            calls.last()
        }

    internal inline fun logCall(comment: String) {
        synchronized(calls) {
            log.debug("$this::${calls.size}::${currentCall.request().url}; $comment")
        }
    }

    /**
     * Set by enqueue; until then postStatus returns null without posting anything, and restart
     * refuses to run.
     */
    private var outerCallback: CallStatusListener<T>? = null

    /**
     * Statuses accepted for delivery since the last enqueue or restart; its size drives the
     * once-only rule in postStatus.
     */
    private val postedStatuses: MutableList<CallStatus> = mutableListOf()

    /**
     * Bound to the main looper, so delivery posted from other threads lands on the main thread.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    init {
        logCall("Created")
    }

    fun request() = synchronized<Request>(calls) {
        currentCall.request()
    }

    private fun cloneNativeCall() {
        synchronized(calls) {
            val clonedCall = currentCall.clone()
            calls.add(clonedCall)
        }
    }

    /**
     * Clones the current native call and starts the clone with a handler carrying the retry state;
     * nothing starts once the call is canceled.
     */
    internal fun retry(triedUpdateAccessToken: Boolean, triesLeft: Int) {
        synchronized(calls) {
            if (!isCanceled) {
                cloneNativeCall()
                doEnqueue(
                    NetworkCallHandler(
                        zentarixNetworkSdk,
                        this,
                        log,
                        triedUpdateAccessToken,
                        triesLeft
                    )
                )
            }
        }
    }

    private fun doEnqueue(handler: NetworkCallHandler<T>) {
        synchronized(calls) {
            currentCall.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // A 2xx response yields SUCCEEDED with the body, which can be null when the
                    // response has no body.
                    if (response.isSuccessful) {
                        handler.onChanged(this@NetworkCall, CallStatus.SUCCEEDED, response.body())
                    } else {
                        // isn't null because of !response.isSuccessful
                        val responseBodyString = response.errorBody()!!.string()
                        // Non-2xx responses become FAILED with an error built from the raw error
                        // body text and the HTTP status code.
                        handler.onChanged(
                            this@NetworkCall,
                            CallStatus.FAILED,
                            null,
                            NetworkError.fromErrorBody(
                                responseBodyString,
                                response.code()
                            )
                        )
                    }
                }

                override fun onFailure(call: Call<T>, exception: Throwable) {
                    // Transport or conversion failures become FAILED; adapter exceptions supply
                    // their own NetworkError, and anything else is wrapped with its message or
                    // "Unknown error".
                    val error = if (exception is NetworkErrorAdapterException) {
                        exception.toNetworkError()
                    } else {
                        ExceptionError(
                            exception = exception,
                            errorMessage = exception.message ?: "Unknown error"
                        )
                    }
                    handler.onChanged(this@NetworkCall, CallStatus.FAILED, null, error)
                }
            })
        }
    }

    /**
     * Stops the current native call and reports FAILED with CallCanceledError; returns null when
     * nothing was enqueued, and if a completion was already posted, the once-only rule drops this
     * one.
     */
    fun cancel(): Unit? =
        synchronized(calls) {
            currentCall.cancel()
            isCanceled = true
            postStatus(CallStatus.FAILED, null, CallCanceledError())
        }

    /**
     * Does nothing.
     *
     * @param error web request error
     */
    fun postUnexpectedAccessTokenUpdate(error: NetworkError?) {
    }

    /**
     * Method for processing the status of the call
     *
     * @param callStatus call status
     * @param value data in case of success
     * @param error error in case of failure
     */
    internal fun postStatus(callStatus: CallStatus, value: T?, error: NetworkError?): Unit? {
        // Read before taking the lock, so statuses for a call that was never enqueued are
        // discarded.
        val callbackToCall = outerCallback ?: return null
        synchronized(calls) {
            // Trace: enqueue posts PREPARED at size 0, which is recorded; SUCCEEDED then arrives
            // at size 1 and is recorded; a later cancel sees size 2, so its FAILED is dropped. A
            // second PREPARED at size 1 is dropped too.
            val completedCallbackEntriesCount = postedStatuses.size

            // Callback must be called only once in two cases:
            // 1. When status is "prepared"
            // 2. When status has "completed"
            when {
                (callStatus == CallStatus.PREPARED && completedCallbackEntriesCount == 0)
                        || (callStatus.isCompleted && completedCallbackEntriesCount <= 1) -> {

                    // Recorded here, under the lock, so a second completion that arrives before
                    // the first is delivered is dropped.
                    postedStatuses.add(callStatus)
                    if (callStatus.isCompleted) {
                        // Completion ends timeout tracking for this call, pairing with the
                        // handleCall registration in enqueue.
                        zentarixNetworkSdk.callsTimeoutHandler.removeCall(this)
                    }
                    // On the main thread or in tests the listener runs synchronously, still
                    // holding the calls lock; otherwise it is posted to the main looper and runs
                    // later without the lock.
                    if (isNeedToBeCalledImmediately()) {
                        proceed(callStatus, value, error, callbackToCall)
                    } else {
                        mainThreadHandler.post {
                            proceed(callStatus, value, error, callbackToCall)
                        }
                    }
                }
            }
        }
        return Unit
    }

    private fun proceed(
        callStatus: CallStatus,
        value: T?,
        error: NetworkError?,
        callbackToCall: CallStatusListener<T>
    ) {
        val logMessage = when (callStatus) {
            CallStatus.PREPARED -> "proceed: $callStatus"
            CallStatus.SUCCEEDED -> "proceed: $callStatus, value: $value"
            CallStatus.FAILED -> "proceed: $callStatus, error: $error, message: ${error?.message}"
        }
        logCall(logMessage)

        // The global observable sees every status before this call's own listener. postStatus has
        // already recorded the status for its once-only checks.
        @Suppress("UNCHECKED_CAST")
        zentarixNetworkSdk.globalCallObservable.innerListener.onChanged(
            this as NetworkCall<Any>,
            callStatus,
            value,
            error
        )
        callbackToCall.onChanged(this, callStatus, value, error)
    }

    private fun isNeedToBeCalledImmediately() =
        (mainThreadHandler.looper.thread == Thread.currentThread()
                || isTestRun())

    @Throws(IllegalStateException::class)
    fun restart() {
        // Reuses the listener from the last enqueue, so restart works only after enqueue.
        val callbackToCall = outerCallback
            ?: throw IllegalStateException("The call wasn't enqueued.")
        synchronized(calls) {
            // cancel posts FAILED to the listener if no completion was recorded yet; clearing
            // postedStatuses afterwards lets the restarted call post PREPARED and a completion
            // again, and the flag must be reset before enqueue, which ignores canceled calls.
            cancel()
            cloneNativeCall()
            postedStatuses.clear()
            isCanceled = false
            enqueue(callbackToCall)
        }
    }

    /**
     * Has no effect once the call is canceled; the listener is stored before PREPARED is posted
     * because postStatus drops everything while no listener is set.
     */
    fun enqueue(callback: CallStatusListener<T>) {
        synchronized(calls) {
            if (!isCanceled) {
                outerCallback = callback
                val handler = NetworkCallHandler(zentarixNetworkSdk, this, log)
                postStatus(CallStatus.PREPARED, null, null)
                doEnqueue(handler)
                zentarixNetworkSdk.callsTimeoutHandler.handleCall(this)
            }
        }
    }

    /**
     * Blocks the calling thread on the latch until SUCCEEDED or FAILED arrives, then throws the
     * NetworkError or returns the value, which is null when the body was null.
     */
    fun execute(): T {
        val latch = CountDownLatch(1)
        var err: NetworkError? = null
        var result: T? = null
        enqueue(object : CallStatusListener<T> {

            override fun onChanged(
                networkCall: NetworkCall<T>?,
                callStatus: CallStatus,
                value: T?,
                error: NetworkError?
            ) {
                when (callStatus) {
                    CallStatus.FAILED -> {
                        err = error
                        latch.countDown()
                    }
                    CallStatus.SUCCEEDED -> {
                        result = value
                        latch.countDown()
                    }
                    else -> {}
                }
            }
        })
        latch.await()
        if (err != null) {
            throw err!!
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Suspends until the call completes; coroutine cancellation cancels the network call, and the
     * AtomicBoolean ensures the continuation is resumed at most once even if two completions reach
     * this listener.
     */
    suspend fun executeAsync(): T {
        return suspendCancellableCoroutine { continuation ->
            val lock = AtomicBoolean(false)

            continuation.invokeOnCancellation { throwable ->
                if (throwable is CancellationException) {
                    cancel()
                }
            }
            enqueue(object : CallStatusListener<T> {
                override fun onChanged(
                    networkCall: NetworkCall<T>?,
                    callStatus: CallStatus,
                    value: T?,
                    error: NetworkError?
                ) {
                    // Once the coroutine is no longer active, late statuses are ignored, including
                    // the FAILED that cancel posts.
                    if (!continuation.context.isActive) {
                        return
                    }
                    if (callStatus.isCompleted && lock.compareAndSet(false, true)) {
                        when (callStatus) {
                            CallStatus.FAILED -> {
                                // A FAILED with no error object still resumes, using a generic
                                // RuntimeException.
                                continuation.resumeWithException(
                                    error ?: RuntimeException("Call failed")
                                )
                            }
                            CallStatus.SUCCEEDED -> {
                                @Suppress("UNCHECKED_CAST")
                                continuation.resume(value as T)
                            }
                            else -> {}
                        }
                    }
                }
            })
        }
    }

    companion object {
        val SYNC_CALL_TIMEOUT = ZentarixNetworkSdk.modifiedTimeout(2)
    }
}

/*
 * Fans each status event out to a changing set of subscribed listeners. Producers such as
 * NetworkCall invoke innerListener directly, and every event it receives is logged and forwarded
 * to a snapshot of the subscribers taken under the set's lock. Because of the snapshot, subscribe
 * and unsubscribe may run on other threads or inside a callback while delivery is in progress.
 */
package com.zentarix.sdk.network.networkcall

import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.data.error.NetworkError
import com.zentarix.sdk.network.networkcall.CallStatusListener.CallStatus

/**
 * Class for listening and processing network call statuses
 */
class CallStatusObservable<T>(private val log: Logger) {

    /**
     * Guarded by synchronizing on the set itself; being a set, a listener equal to one already
     * present is stored once and so notified once per event.
     */
    private var outerCallbacks: MutableSet<CallStatusListener<T>> = mutableSetOf()

    val innerListener = object : CallStatusListener<T> {
        override fun onChanged(
            call: NetworkCall<T>?,
            status: CallStatus,
            value: T?,
            error: NetworkError?
        ) {
            // create copy of callbacks set to prevent ConcurrentModificationException in case
            // of unsubscribing inside of the 'onChanged' callback (this behavior is not illegal,
            // but we need to support it)
            val subscribers = callbacks
            log.debug(
                """Call {${call?.request()?.url}}
                            |call ref: '$call',
                            |has changed status to '$status',
                            |subscribers[${subscribers.size}]: $subscribers""".trimMargin()
            )
            // Listeners added or removed during this loop take effect only from the next event,
            // since the loop walks the snapshot.
            subscribers.forEach { it.onChanged(call, status, value, error) }
        }
    }

    val callbacks: Set<CallStatusListener<T>>
        get() = synchronized(outerCallbacks) {
            outerCallbacks.toSet()
        }

    fun subscribe(callback: CallStatusListener<T>) {
        synchronized(outerCallbacks) {
            outerCallbacks.add(callback)
            log.debug("Subscribed[${outerCallbacks.size}]: $outerCallbacks")
        }
    }

    fun unsubscribe(callback: CallStatusListener<T>) {
        synchronized(outerCallbacks) {
            outerCallbacks.find { it == callback }?.let { foundCallback ->
                outerCallbacks.remove(foundCallback)
            }
            log.debug("Unsubscribed[${outerCallbacks.size}]: $outerCallbacks")
        }
    }
}

package com.zentarix.sdk.ui.timeline.data

/**
 * An asynchronous request of the timeline; its callback gets the value or the error.
 */
interface ICallable<T> {
    fun enqueue(innerCallback: ICallback<T>)

    interface ICallback<T> {
        fun onSuccess(call: ICallable<T>, value: T)
        fun onFailed(call: ICallable<T>, error: ICallError)
    }

    interface ICallError {
        fun getHttpCode(): Int
        fun getCodeName(): String?
        fun getOriginMessage(): String?
    }
}

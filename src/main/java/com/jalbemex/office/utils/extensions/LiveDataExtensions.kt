package com.jalbemex.office.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Observes the values that are not null; null values are skipped.
 */
fun <T> LiveData<T>.nonNullObserve(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
    observe(owner) { value -> value?.let(observer) }
}

/**
 * Emits [block] of the latest values of both sources each time either of them changes.
 */
fun <A, B, R> LiveData<A>.combineWith(other: LiveData<B>, block: (A?, B?) -> R): LiveData<R> =
    MediatorLiveData<R>().apply {
        addSource(this@combineWith) { value = block(it, other.value) }
        addSource(other) { value = block(this@combineWith.value, it) }
    }

@JvmName("combineLiveData")
fun <A, B, R> combineWith(first: LiveData<A>, second: LiveData<B>, block: (A?, B?) -> R): LiveData<R> =
    first.combineWith(second, block)

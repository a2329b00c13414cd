package com.jalbemex.office.ui.common

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A SingleLiveEvent [Observer] ensures that only one observer gets notified of each value
 * when multiple observers are registered.
 */

class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Status determines whether an observer should be notified.
     */
    private val mPending = AtomicBoolean(false)

    /**
     * Wraps the given observer so that each value set is delivered at most once,
     * to the first observer that picks it up.
     *
     * @param owner is a owner of [LifecycleOwner]
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // All wrappers share one flag, so with several observers only the first to run receives
        // each value.
        super.observe(owner) { t ->
            if (mPending.compareAndSet(true, false)) {
                // Clearing the flag first stops later observers, or a re-activated one, from
                // getting the same value again.
                observer.onChanged(t)
            }
        }
    }

    /**
     * Marks the value as pending delivery and sets it.
     *
     * @param t the new value
     */
    @MainThread
    override fun setValue(t: T?) {
        // The flag must be set before super.setValue, which dispatches at once to active
        // observers. postValue also ends in setValue, so posted values are marked too.
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is nothing
     */
    @MainThread
    fun call() {
        // Observers receive null here.
        setValue(null)
    }
}

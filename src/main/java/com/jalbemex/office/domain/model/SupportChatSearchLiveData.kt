/*
 * Holds one SupportChatSearchData and changes a single field at a time through copy, so observers
 * always receive a fresh snapshot. Each setter compares with the current value first and skips the
 * write when nothing changed, so observers are not notified for repeated values.
 */
package com.jalbemex.office.domain.model

import android.os.Looper
import androidx.lifecycle.LiveData

class SupportChatSearchLiveData(initValue: SupportChatSearchData) : LiveData<SupportChatSearchData>(initValue) {

    fun setQuery(query: String) {
        val value = value
        if (value?.query != query) {
            this.value = value?.copy(query = query)
        }
    }

    fun setPositions(positions: List<Int>? = null) {
        val value = value
        if (value?.positions != positions) {
            this.value = value?.copy(positions = positions)
        }
    }

    /**
     * Posts asynchronously when called off the main thread, so it can run there; the other
     * setters need the main thread.
     */
    fun isOpen(isOpen: Boolean) {
        val value = value
        if (value?.isOpen == isOpen) return
        update(value?.copy(isOpen = isOpen))
    }

    fun setCurrentItemPosition(currentItemPosition: Int) {
        val value = value
        if (value?.currentItemPosition == currentItemPosition) return
        this.value = value?.copy(currentItemPosition = currentItemPosition)
    }

    fun clear() {
        // Resets every field to its default, which also closes the search and drops all positions.
        update(SupportChatSearchData())
    }

    private fun update(newValue: SupportChatSearchData?) {
        // On the main thread the value is set synchronously; elsewhere postValue delivers it
        // later, because setValue from a background thread throws.
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = newValue else postValue(newValue)
    }

}

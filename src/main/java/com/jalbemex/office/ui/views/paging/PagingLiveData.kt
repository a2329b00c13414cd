package com.jalbemex.office.ui.views.paging

import androidx.lifecycle.MutableLiveData

class PagingLiveData<T> : MutableLiveData<PagingData<T>>() {
    private var pagingData: PagingData<T>? = null

    override fun getValue(): PagingData<T>? = pagingData

    /**
     * The first value becomes the accumulator. Later values are merged into it, so observers
     * always get the same growing object.
     */
    override fun setValue(value: PagingData<T>?) {
        if (pagingData == null) pagingData = value ?: return
        else pagingData!!.updateData(value)
        super.setValue(pagingData)
    }

    /** Drops the accumulator, so the next value starts a new one. */
    fun reset() {
        pagingData = null
    }
}

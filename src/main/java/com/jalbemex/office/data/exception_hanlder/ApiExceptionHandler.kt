/*
 * Single app-wide point where API errors are posted as ErrorState and exposed read-only through
 * apiException for observers.
 */
package com.jalbemex.office.data.exception_hanlder

import androidx.lifecycle.LiveData
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.errors.ErrorState

object ApiExceptionHandler {

    private val _apiException = SingleLiveEvent<ErrorState>()
    val apiException: LiveData<ErrorState> = _apiException

    fun handle(errorState: ErrorState) = _apiException.postValue(errorState)

    /**
     * Wraps a bare message as ErrorState.OtherError.
     */
    fun handle(message: String) = _apiException.postValue(ErrorState.OtherError(message))
}

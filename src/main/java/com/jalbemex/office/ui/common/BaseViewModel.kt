/*
 * A base view model that acts as its own coroutine scope, using viewModelScope's context. It
 * exposes a one-shot loading flag and an error stream read from ApiExceptionHandler. Its launch
 * variant adds a handler, so an uncaught failure prints its stack trace and turns the loading flag
 * off.
 */
package com.jalbemex.office.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.utils.errors.ErrorState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel : ViewModel(), CoroutineScope {

    private val _showProgress = SingleLiveEvent<Boolean>()
    open val showProgress: LiveData<Boolean> = _showProgress

    val error: LiveData<ErrorState> = ApiExceptionHandler.apiException

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    fun stateLoading(state: Boolean) {
        // postValue hands the value to setValue on the main thread, where SingleLiveEvent marks it
        // pending, so one observer receives each change.
        _showProgress.postValue(state)
    }


    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                stateLoading(false)
            }
        }

    /**
     * Inside subclasses, this member extension is chosen over the imported launch. The inner call
     * passes a context rather than a Job, so it resolves to the library launch.
     */
    fun CoroutineScope.launch(
        job: Job = SupervisorJob(),
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = this.launch(job + coroutineExceptionHandler, start, block)
}

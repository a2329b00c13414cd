/*
 * Runs the requests that add or edit a freeze period through the repository and publishes each
 * non-null response string on result. Both operations follow the same order inside launch: signal
 * loading on, wait for the repository call, signal loading off, then post the response.
 */
package com.jalbemex.office.ui.fragments.stopInfo

import androidx.lifecycle.LiveData

import com.jalbemex.office.domain.model.Reason
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class StopInfoViewModel(
    private val repository: MainRepository
) : BaseViewModel() {

    /**
     * Read once when the view model is built, so it stays null if frozenInfo had no value at that
     * moment and never picks up later changes.
     */
    val reasons = repository.frozenInfo.value?.freezeReason

    var currentReason: Reason? = null

    private val _result: SingleLiveEvent<String> = SingleLiveEvent()
    val result: LiveData<String> = _result

    fun addFrozen(
        fromDate: String,
        toDate: String,
        reason: String,
        objectId: String?
    ) {
        launch {
            stateLoading(true)
            val response = repository.addFrozen(fromDate, toDate, reason, objectId)
            stateLoading(false)
            response?.let { _result.postValue(response) }
        }
    }

    fun editFrozen(
        fromDate: String,
        toDate: String,
        reason: String,
        periodId: String,
        objectId: String?
    ) {
        launch {
            stateLoading(true)
            val response = repository.editFrozen(
                fromDate,
                toDate,
                reason,
                periodId,
                objectId
            )
            stateLoading(false)
            response?.let { _result.postValue(response) }
        }
    }
}

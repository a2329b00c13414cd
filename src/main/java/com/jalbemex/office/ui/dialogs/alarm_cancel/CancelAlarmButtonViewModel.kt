/*
 * Runs the cancel request in a coroutine job and publishes the outcome as LiveData that the dialog
 * observes, with the loading state set around the call.
 */
package com.jalbemex.office.ui.dialogs.alarm_cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.utils.extensions.orFalse
import kotlinx.coroutines.Job

class CancelAlarmButtonViewModel(val repository: MainRepository) : BaseViewModel() {

    private var _cancelResult = MutableLiveData<Boolean>()
    val cancelResult: LiveData<Boolean> = _cancelResult

    fun cancelAlarm(objectId: String, alarmId: Int): Job = launch {
        stateLoading(true)
        // orFalse turns the repository's reply into the plain Boolean that the LiveData holds.
        val result = repository.cancelAlarm(alarmId, objectId).orFalse()
        // postValue can be called off the main thread, and observers receive the value on the main
        // thread.
        _cancelResult.postValue(result)
        stateLoading(false)
    }
}

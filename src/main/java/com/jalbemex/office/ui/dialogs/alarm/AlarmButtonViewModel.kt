/*
 * Sends an alarm through the repository and exposes the repository's sendAlarm LiveData as the
 * result signal.
 */
package com.jalbemex.office.ui.dialogs.alarm

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel

class AlarmButtonViewModel(val repository: MainRepository) : BaseViewModel() {
    val alarm: LiveData<Unit> = repository.sendAlarm

    fun sendAlarm() {
        launch {
            // Loading is cleared only after the repository call returns.
            stateLoading(true)
            repository.sendAlarm()
            stateLoading(false)
        }
    }
}

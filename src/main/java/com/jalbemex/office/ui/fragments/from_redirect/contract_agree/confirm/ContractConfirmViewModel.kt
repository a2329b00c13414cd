/*
 * Runs the SMS confirmation step of a contract agreement. A 60-second countdown is posted to
 * timerValue, retryCode resends the SMS and restarts the countdown only when the send succeeds,
 * and sendCode posts one codeResult event when the repository accepts the code. Each repository
 * call is wrapped in stateLoading(true) and stateLoading(false).
 */
package com.jalbemex.office.ui.fragments.from_redirect.contract_agree.confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onEach

class ContractConfirmViewModel(
    private val id: String,
    private val date: String,
    private val repository: MainRepository
) : BaseViewModel() {
    /**
     * Job passed to the timer coroutine so that onCleared can cancel the countdown through it.
     */
    private val timerJob = Job()
    // Counts down from 60 to 0, waiting a second after each value
    private val timer = (60 downTo 0)
        .asFlow()
        .onEach {
            delay(1000)
        }
        .conflate()

    /**
     * Starts at 60 so the screen shows a full countdown before the flow emits its first value.
     */
    private val _timer = MutableLiveData(60)
    val timerValue: LiveData<Int> = _timer

    private val _codeResult = MutableLiveData<Unit>()
    val codeResult: LiveData<Unit> = _codeResult


    init {
        startTimer()
    }

    fun retryCode() = launch {
        stateLoading(true)
        // A false result leaves the current countdown as it is.
        if (repository.sendContractAgreementSms(id, date))
            startTimer()

        stateLoading(false)
    }

    fun sendCode(code: String) = launch {
        stateLoading(true)
        if (repository.confirmContractAgreementSms(id, code))
            _codeResult.postValue(Unit)
        stateLoading(false)
    }

    private fun startTimer() = launch(timerJob) {
        timer.collect {
            _timer.postValue(it)
        }
    }

    private fun stopTimer() = launch {
        timerJob.cancel()
    }

    override fun onCleared() {
        stopTimer()
    }
}

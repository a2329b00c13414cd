/*
 * Drives the SMS confirmation step of a phone change. On creation it stores the given code id and
 * starts a 60-second countdown shown through timerValue. retryCode requests a new code and
 * restarts the countdown, while sendCode submits the entered code and publishes any non-null reply
 * via codeResult.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone_confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.ui.common.BaseViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onEach

class EditPhoneConfirmViewModel(private val phone : String, private val codeId : String,
    private val loginRepository: LoginRepository) : BaseViewModel() {

    private val timerJob: CompletableJob = Job()
    // Counts down from 60 to 0, one value per second
    private val timer: Flow<Int> = (60 downTo 0)
        .asFlow()
        .onEach { delay(1000) }
        .conflate()

    private val _timer: MutableLiveData<Int> = MutableLiveData(60)
    val timerValue: LiveData<Int>
        get() = _timer

    private val _codeResult: MutableLiveData<String> = MutableLiveData()
    val codeResult: LiveData<String>
        get() = _codeResult

    private var currentCodeId : String

    init {
        currentCodeId = codeId
        startTimer()
    }

    fun retryCode() = launch {
        stateLoading(true)
        val digitsFilter = "\\D".toRegex()
        // Example: "+7 (912) 345-67-89" becomes "79123456789", then "9123456789"; the first 7 is
        // dropped wherever it sits.
        val res = loginRepository.changePhone(phone.replace(
            digitsFilter, "").replaceFirst("7",""))
        // On a null reply the old code id stays; otherwise the new id is used by later sendCode
        // calls.
        res?.let {
            currentCodeId = it
            startTimer()
        }
        stateLoading(false)
    }

    fun sendCode(code : String) = launch {
        stateLoading(true)
        val res = loginRepository.sendChangePhoneSmsCode(currentCodeId, code)
        res?.let {
            _codeResult.postValue(it)
        }
        stateLoading(false)
    }

    private fun startTimer() = launch(timerJob) {
        timer.collect { time ->
            _timer.postValue(time)
        }
    }

    private fun stopTimer() = launch {
        timerJob.cancel()
    }

    override fun onCleared() {
        stopTimer()
    }

}

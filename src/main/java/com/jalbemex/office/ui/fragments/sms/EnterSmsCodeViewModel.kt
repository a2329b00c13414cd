/*
 * Sends an SMS code with its request id to the add-contract repository and posts the Boolean
 * answer as a single-delivery event, with loading shown during the call.
 */
package com.jalbemex.office.ui.fragments.sms

import androidx.lifecycle.LiveData

import com.jalbemex.office.domain.repositories.AddContractRepository
import com.jalbemex.office.domain.repositories.SessionRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class EnterSmsCodeViewModel(
    private val sessionRepository: SessionRepository,
    private val repository: AddContractRepository
) : BaseViewModel() {

    /**
     * False until the coroutine launched in init stores the session repository's answer, so early
     * reads see false.
     */
    var isLogin = false

    init {
        launch {
            isLogin = sessionRepository.isLogin()
        }
    }

    private val _confirmCode = SingleLiveEvent<Boolean>()
    val confirmCode: LiveData<Boolean> = _confirmCode

    fun confirmCode(rid: String, code: String) {
        launch {
            stateLoading(true)
            _confirmCode.postValue(repository.confirmCode(rid, code))
            stateLoading(false)
        }
    }
}

/*
 * Backs the auth screen: PIN and biometric checks go through LoginRepository, logout through
 * SessionInteractor, and an alarm-cancel check through MainRepository. Each call runs in a
 * coroutine from the base class's launch, and results come back as one-shot SingleLiveEvent posts
 * or, for the alarm check, through a callback.
 */
package com.jalbemex.office.ui.fragments.auth

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.interactor.SessionInteractor
import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BasePinViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.extensions.orFalse

class AuthViewModel(
    private val repository: LoginRepository,
    private val mainRepository: MainRepository,
    private val sessionInteractor: SessionInteractor
) : BasePinViewModel() {

    private val _response = SingleLiveEvent<String>()
    val response: LiveData<String> = _response

    private val _successLogout = SingleLiveEvent<Boolean>()
    val successLogout: LiveData<Boolean> = _successLogout

    /**
     * When the repository returns null, nothing is posted and observers see no event.
     */
    fun pinFilled(pin: String) {
        launch {
            repository.checkAuthPin(pin)?.let {
                _response.postValue(it)
            }
        }
    }

    fun authByBiometric() {
        launch {
            repository.checkAuthByBiometric()?.let {
                _response.postValue(it)
            }
        }
    }

    /**
     * Loading is switched off before the result is posted, so observers never get the result while
     * loading is still on.
     */
    fun logout() = launch {
        stateLoading(true)
        val success = sessionInteractor.logout()
        stateLoading(false)
        _successLogout.postValue(success)
    }

    /**
     * A null status or null cancelAvailable is reported as false through orFalse.
     */
    fun checkPushAlarmCancel(objectId: String, alarmId: Int, result: (Boolean) -> Unit) = launch {
        stateLoading(true)
        mainRepository.pushCheckAlarmStatus(alarmId, objectId)?.cancelAvailable.orFalse().also {
            stateLoading(false)
            result(it)
        }
    }

    /**
     * Whatever the repository returns is discarded.
     */
    fun userCounter() = launch {
        repository.userCounter()
    }
}

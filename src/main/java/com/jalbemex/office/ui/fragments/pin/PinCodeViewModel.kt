/*
 * Drives a two-pass PIN setup: the first entry is held in firstPin, then the second is read from
 * pinInput and compared, and a match is saved against the session token. Other methods hand
 * biometric and push choices to the repositories, and results reach the UI as one-shot events.
 */
package com.jalbemex.office.ui.fragments.pin

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.domain.repositories.PushRepository
import com.jalbemex.office.domain.repositories.SessionRepository
import com.jalbemex.office.ui.common.BasePinViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class PinCodeViewModel(
    private val repository: LoginRepository,
    private val pushRepository: PushRepository,
    private val sessionRepository: SessionRepository
) : BasePinViewModel() {

    var isRepeatPin: Boolean = false
    var firstPin: String = ""

    private val _checkPins = SingleLiveEvent<Boolean>()
    val checkPins: LiveData<Boolean>
        get() = _checkPins

    private val _isInfoVisible = SingleLiveEvent<Boolean>()
    val isInfoVisible: LiveData<Boolean> = _isInfoVisible

    fun encodeKey(key: String) {
        launch {
        }
    }

    fun showInfo(show: Boolean) = _isInfoVisible.postValue(show)

    /**
     * True while the first PIN is still shorter than PIN_LENGTH.
     */
    override fun showInfo() = _isInfoVisible.postValue(firstPin.length < BasePinViewModel.PIN_LENGTH)

    fun checkPins() = launch {
        // A null input counts as an empty string.
        val result = firstPin == pinInput.value.orEmpty()
        if (result) {
            repository.saveEncodedKey(sessionRepository.getToken().orEmpty(), firstPin)
        }
        // Posted for both outcomes, so the UI can also react to a mismatch.
        _checkPins.postValue(result)
    }

    fun returnToFirstPin() = launch {
        // Drops the last digit, so "1234" becomes "123". firstPin must be non-empty, or substring
        // throws.
        val firstPinCodeText = firstPin.substring(0, firstPin.length - 1)
        _pinInput.postValue(firstPinCodeText)
    }

    fun saveBiometricKey() = launch {
        repository.saveEncodedKeyByBiometric(sessionRepository.getToken().orEmpty())
    }

    fun isLogin() = launch { pushRepository.subscribeToNotification() }

    fun isBiometricRegistered(isRegistered: Boolean)= launch {
        repository.saveBiometricState(isRegistered)
    }

    fun userCounter() = launch {
        repository.userCounter()
    }
}

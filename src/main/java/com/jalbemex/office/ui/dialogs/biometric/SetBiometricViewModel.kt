/*
 * Checks the user's PIN and records whether biometric login was enabled. checkPin turns the
 * repository result into one of two single-shot events the dialog observes. isBiometricRegistered
 * saves the flag and, only when it is enabled, stores the session token through the biometric key
 * call.
 */
package com.jalbemex.office.ui.dialogs.biometric

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.domain.repositories.SessionRepository
import com.jalbemex.office.ui.common.BasePinViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class SetBiometricViewModel(
    private val loginRepository: LoginRepository,
    val repository: MoreRepository,
    private val sessionRepository: SessionRepository,
) : BasePinViewModel() {

    private val _errorPin = SingleLiveEvent<Unit>()
    val errorPin: LiveData<Unit> = _errorPin

    private val _success = SingleLiveEvent<Unit>()
    val success: LiveData<Unit> = _success
    fun checkPin(pin: String) = launch {
        when (repository.checkPin(pin)) {
            // A null result from the repository counts as a wrong PIN; any other value counts as
            // success.
            null -> _errorPin.postValue(Unit)
            else -> _success.postValue(Unit)
        }
    }

    fun isBiometricRegistered(isRegistered: Boolean) = launch {
        loginRepository.saveBiometricState(isRegistered)

        // When the user declines, only the false flag is saved and no key is stored.
        if (!isRegistered) return@launch

        val pin = sessionRepository.getToken().orEmpty()
        repository.saveEncodedKeyByBiometric(pin)
    }
}

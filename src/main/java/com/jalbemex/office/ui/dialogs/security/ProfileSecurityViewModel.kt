/*
 * Reads the stored biometric flag on the IO dispatcher, and clears both the flag and the stored
 * key through LoginRepository. It also signs out all devices through MoreRepository, showing
 * loading around the call and publishing the returned string in success.
 */
package com.jalbemex.office.ui.dialogs.security

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.common.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileSecurityViewModel(
    private val loginRepository: LoginRepository,
    private val repository: MoreRepository
) : BaseViewModel() {

    private val _success = MutableLiveData<String>()
    val success: LiveData<String> = _success

    /**
     * Uses the IO dispatcher so a caller on the main thread can wait for the stored flag without
     * blocking.
     */
    suspend fun isBiometricRegistered() = withContext(Dispatchers.IO) {
        return@withContext loginRepository.getBiometricState()
    }

    fun deleteBiometric() {
        launch {
            loginRepository.saveBiometricState(false)
            loginRepository.deleteBiometricKey()
        }
    }

    fun logoutAllDevices() {
        launch {
            stateLoading(true)
            val result = repository.logoutAllDevices()
            stateLoading(false)
            // postValue may be called from any thread, but if several values arrive before the
            // main thread runs, only the last one is delivered.
            _success.postValue(result)
        }
    }
}

/*
 * Backs the settings screen by reading and writing the dark-theme flag through PaymentRepository
 * and by asking MainRepository whether the current facility's code may be changed. The answer is
 * posted to a SingleLiveEvent that the screen observes. The loading state is switched on before
 * that query and off on every exit path.
 */
package com.jalbemex.office.ui.fragments.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jalbemex.office.domain.model.ObjectCodeChangePossibility
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.PaymentRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class SettingsViewModel(
    private val repository: PaymentRepository,
    private val mainRepository: MainRepository

) : BaseViewModel() {
    /**
     * Only this class posts to this field, and the public property exposes it as read-only
     * LiveData.
     */
    private val _isChangeCodeAvailable = SingleLiveEvent<ObjectCodeChangePossibility>()
    val isChangeCodeAvailable: LiveData<ObjectCodeChangePossibility> get() = _isChangeCodeAvailable


    /**
     * This is a suspend function, so callers must invoke it from a coroutine.
     */
    suspend fun isDarkMode(): Boolean {
        return repository.checkIsDarkTheme()
    }

    fun checkIsChangeCodeAvailable() = launch {
        stateLoading(true)
        // If no facility info is loaded, the safe call yields null, and nothing is queried.
        val objectNumber = mainRepository.actualFacilityInfo.value?.uniqNumber
        if (objectNumber == null) {
            stateLoading(false)
            return@launch
        }
        val result = mainRepository.getObjectCodeChangePossibility(objectNumber)
        stateLoading(false)
        // A null answer posts nothing, so observers get no event in that case.
        result?.let {
            _isChangeCodeAvailable.postValue(it)
        }
    }

    fun changeMode(isDarkMode: Boolean) {
        // The write runs asynchronously, so changeMode returns before the new theme is stored.
        viewModelScope.launch {
            repository.setIsDarkTheme(isDarkMode)
        }
    }
}

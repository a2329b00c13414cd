/*
 * Holds the PIN being typed as a LiveData string. Digits are appended, the last one is removed, or
 * the whole PIN is cleared, each change going through postValue.
 */
package com.jalbemex.office.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class BasePinViewModel : BaseViewModel() {

    protected val _pinInput = MutableLiveData<String>()
    val pinInput: LiveData<String> get() = _pinInput


    fun pinInputAction(pin: String) {
        val newPin = "${_pinInput.value ?: ""}$pin"
        // Input that would go past PIN_LENGTH is dropped, so "1234" plus "5" stays "1234";
        // showInfo still runs in that case.
        if (newPin.length <= PIN_LENGTH) _pinInput.postValue(newPin)
        showInfo()
    }

    fun clearPin() {
        _pinInput.postValue("")
    }

    fun deletePin() {
        val actualPin = _pinInput.value ?: ""
        if (actualPin.isNotEmpty()) {
            val pin = actualPin.substring(0, actualPin.length - 1)
            _pinInput.postValue(pin)
        } else {
            _pinInput.postValue(actualPin)
        }
    }

    open fun showInfo() {}

    companion object {
        const val PIN_LENGTH = 4
    }
}

/*
 * Tracks which of two positions the security screen shows. It seeds that position once from the
 * stored SECURITY_CONTROL string, lets the screen change it, and persists a chosen control. The
 * read and the save both run in viewModelScope.
 */
package com.jalbemex.office.ui.fragments.security

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.enums.SecurityControl
import kotlinx.coroutines.launch

class SecurityInterfaceViewMode(private val datastore: DataStore) : ViewModel() {

    companion object {
        private const val FIRST_POSITION = 0
        private const val SECOND_POSITION = 1
    }

    private val _swipePosition = MutableLiveData<Int>()
    val swipePosition: LiveData<Int> = _swipePosition

    init {
        viewModelScope.launch {
            //Buttons is the default value
            val swipeType = datastore.getResult(stringPreferencesKey("SECURITY_CONTROL")) ?: SecurityControl.BUTTONS.name
            // Only a stored BUTTONS maps to 0; any other string maps to 1.
            _swipePosition.postValue(if (SecurityControl.BUTTONS.name == swipeType) FIRST_POSITION else SECOND_POSITION)
        }
    }

    fun setInfoText(position: Int) {
        _swipePosition.postValue(position)
    }

    fun saveSecurityControls(control: SecurityControl, afterSave: () -> Unit) {
        viewModelScope.launch {
            datastore.saveResult(stringPreferencesKey("SECURITY_CONTROL"), control.name)
            // Called only after saveResult returns, in the same coroutine.
            afterSave()
        }
    }

}

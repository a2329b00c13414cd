/*
 * Fetches the stored door phone code once when the view model is created and publishes it through
 * doorPhone. It saves a new code on request and signals completion through success. Each
 * repository call switches the loading state on before it and off after it.
 */
package com.jalbemex.office.ui.fragments.settings.change.doorPhone

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class ChangeFacilityDoorPhoneViewModel(
    private val repository: MainRepository
): BaseViewModel() {

    private val _doorPhone = SingleLiveEvent<String>()
    val doorPhone: LiveData<String> = _doorPhone

    private val _success = SingleLiveEvent<Unit>()
    val success: LiveData<Unit> = _success

    init {
        launch {
            stateLoading(true)
            val result = repository.getDoorPhone()
            stateLoading(false)

            _doorPhone.postValue(result)
        }
    }

    fun setDoorPhoneFacility(code: String) {
        launch {
            stateLoading(true)
            repository.setDoorPhone(code)
            stateLoading(false)
            // This is posted only after setDoorPhone returns, so the screen closes only once the
            // save call has finished.
            _success.postValue(Unit)
        }
    }

}

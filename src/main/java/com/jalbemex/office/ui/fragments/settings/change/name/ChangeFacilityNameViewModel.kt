/*
 * Renames the facility through the repository and exposes its current facility plus a success
 * event for the fragment to leave on.
 */
package com.jalbemex.office.ui.fragments.settings.change.name

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.FacilityInfo
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class ChangeFacilityNameViewModel(
    private val repository: MainRepository
): BaseViewModel() {

    val actualFacility: LiveData<FacilityInfo> = repository.actualFacilityInfo

    private val _success = SingleLiveEvent<Unit>()
    val success : LiveData<Unit> = _success

    fun changeNameFacility(name: String){
        launch {
            // Loading wraps only the repository call; success is posted after it returns.
            stateLoading(true)
            repository.changeNameFacility(name)
            stateLoading(false)
            _success.postValue(Unit)
        }
    }

}

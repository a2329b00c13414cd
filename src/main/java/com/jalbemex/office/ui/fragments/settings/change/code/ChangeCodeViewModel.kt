/*
 * Supports the change-code screen: it asks MainRepository for a new code and publishes it through
 * code, and it prepares a support request before signalling navigation. Both actions run as jobs
 * from the base class's launch. They set the loading state to true before their repository calls
 * and back to false afterwards.
 */
package com.jalbemex.office.ui.fragments.settings.change.code

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.model.InfoOfMessage
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import kotlinx.coroutines.Job

class ChangeCodeViewModel(
    private val area: String,
    private val mainRepository: MainRepository,
    private val supportRepository: SupportRepository
) :
    BaseViewModel() {

    private val _code = MutableLiveData<String>()
    val code: LiveData<String> = _code

    private val _navigateToSupport = SingleLiveEvent<Unit>()
    val navigateToSupport: LiveData<Unit> = _navigateToSupport

    fun setSupportTheme(): Job = launch {
        // When area is not blank, the theme setup is skipped and navigation fires at once without
        // any loading state.
        if (area.isNotBlank()) {
            _navigateToSupport.postValue(Unit)
            return@launch
        }

        stateLoading(true)

        // The theme text is read under key "2" and falls back to an empty string if the map or
        // that entry is absent. Index 2 is also stored as the selected theme and as the message's
        // selected position, so all three must change together.
        val theme = supportRepository.getTheme()?.get("2") ?: ""
        supportRepository.indexSelectedTheme = 2
        supportRepository.infoOfMessage(
            InfoOfMessage(
                text = theme,
                selectedPosition = 2
            )
        )

        stateLoading(false)
        _navigateToSupport.postValue(Unit)
    }

    fun generateNewCode(userId: String): Job = launch {
        // If there is no facility info, an empty facility id is still sent.
        val uniqNumber = mainRepository.actualFacilityInfo.value?.uniqNumber ?: ""
        stateLoading(true)
        val response = mainRepository.generateUserPass(
            facilityId = uniqNumber,
            area = area,
            userId = userId
        )
        stateLoading(false)

        // A null response leaves code unchanged, so observers keep their previous value.
        if (response != null) {
            _code.postValue(response)
        }
    }
}

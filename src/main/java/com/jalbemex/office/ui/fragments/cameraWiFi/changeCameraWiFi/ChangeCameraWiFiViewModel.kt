/*
 * Runs a camera Wi-Fi change through the repository inside launch, setting the loading flag before
 * the call and clearing it after. The repository's string result goes to observers of
 * stateChangeWiFi.
 */
package com.jalbemex.office.ui.fragments.cameraWiFi.changeCameraWiFi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.data.dto.request.ChangeCameraWiFiRequest
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class ChangeCameraWiFiViewModel(private val repository: CameraRepository) : BaseViewModel() {

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = _loadingState

    private val _stateChangeWiFi = SingleLiveEvent<String>()
    val stateChangeWiFi: LiveData<String> get() = _stateChangeWiFi

    fun changeCameraWiFi(body: ChangeCameraWiFiRequest) {
        launch {
            _loadingState.postValue(true)
            // The repository call completes before its result is posted, and postValue lets these
            // updates be issued from off the main thread.
            _stateChangeWiFi.postValue(repository.changeCameraWiFi(body))
            _loadingState.postValue(false)
        }
    }
}

/*
 * Sends a camera rename to CameraRepository in a coroutine and reports the repository's string
 * reply through a one-shot event. A separate flag tells the fragment when to show progress.
 */
package com.jalbemex.office.ui.fragments.renameCamera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class RenameCameraViewModel(
    private val repository: CameraRepository
) : BaseViewModel() {

    private val _stateRenameCamera = SingleLiveEvent<String>()
    val stateRenameCamera: LiveData<String> get() = _stateRenameCamera

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = _loadingState

    val camera: LiveData<CameraInfo> = repository.cameraForSetting

    var cameraId = 0

    fun renameCamera(cameraId: Int, name: String) {
        launch {
            // Loading turns true before the request and false only after the reply is posted, so
            // the progress bar covers the whole call.
            _loadingState.postValue(true)
            val response =
                repository.renameCamera(
                    cameraId = cameraId,
                    name = name
                )
            _stateRenameCamera.postValue(response)
            _loadingState.postValue(false)
        }
    }

    fun updateCamerasInfo(id: Int) {
        launch {
            repository.updateCamerasInfo(id)
        }
    }
}

/*
 * Holds state for the camera setting dialog: the repository's camera LiveData, plus an id and mode
 * that the caller assigns. changeCameraMode runs the repository call inside launch and posts the
 * returned string to stateCameraMode.
 */
package com.jalbemex.office.ui.dialogs.cameraSetting

import androidx.lifecycle.LiveData

import com.jalbemex.office.data.dto.request.CameraModeRequest
import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.domain.model.CameraMode
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class SettingCameraViewModel(
    private val repository: CameraRepository
): BaseViewModel() {

    var cameraId = 0

    /**
     * This must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraMode: CameraMode

    val camera: LiveData<CameraInfo> = repository.cameraForSetting

    private val _stateCameraMode = SingleLiveEvent<String>()
    val stateCameraMode: LiveData<String> = _stateCameraMode

    fun changeCameraMode(body: CameraModeRequest) {
        launch {
            val state = repository.changeCameraMode(body)
            _stateCameraMode.postValue(state)
        }
    }

}

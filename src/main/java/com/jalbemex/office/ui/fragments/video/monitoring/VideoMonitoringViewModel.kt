/*
 * Passes camera requests from the monitoring screen to CameraRepository and exposes the
 * repository's LiveData for the results. Each request runs inside launch and is wrapped in
 * loadingState updates. The data itself arrives through camerasInfoList or cameraForPush, not as a
 * return value.
 */
package com.jalbemex.office.ui.fragments.video.monitoring

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.model.CameraFromPush
import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.domain.model.CameraPushAction
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.holders.CamerasHolder

class VideoMonitoringViewModel(private val repository: CameraRepository) : BaseViewModel() {

    var args: VideoMonitoringFragmentArgs ?= null

    /**
     * This is the repository's own LiveData reference, so observers see whatever the repository
     * posts.
     */
    val camerasInfoList: LiveData<List<CameraInfo>> = repository.camerasInfoList

    val cameraForPush: LiveData<CameraFromPush> = repository.cameraForPush

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = _loadingState

    /**
     * Zentarix SDK initialisation is launched once for each view model instance, when the instance
     * is created.
     */
    init {
        launch { repository.initZentarixSdk() }
    }

    fun getCamerasInfo(idCameraList: MutableList<Int>) {
        launch {
            // postValue lets the flag be set off the main thread. Both requests share this one
            // flag, so with overlapping calls the first to finish posts false while the other is
            // still running.
            _loadingState.postValue(true)
            repository.getCamerasInfo(idCameraList)
            _loadingState.postValue(false)
        }
    }

    fun getCameraForPush(camera: CameraPushAction) {
        launch {
            _loadingState.postValue(true)
            repository.getCameraForPush(camera)
            _loadingState.postValue(false)
        }
    }

    fun passCamera(position: Int, cameraInfo: CameraInfo) {
        // position serves both as a selection index and as the CLICK_MENU sentinel. A real index
        // equal to that constant would be treated as a settings request.
        when (position) {
            // CLICK_MENU marks a request to open the camera's settings instead of selecting it
            CamerasHolder.CLICK_MENU -> repository.passCameraForSetting(cameraInfo)
            else -> repository.passSelectedCamera(position)
        }

    }

    override fun onCleared() {
        super.onCleared()
        // The repository's camera list is cleared when this view model is cleared. Because
        // camerasInfoList is shared, any other holder of that repository is affected too.
        repository.clearCamerasList()
    }
}

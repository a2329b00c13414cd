/*
 * Exposes camera notifications, removal state and camera settings by sharing the repository's
 * LiveData. It wraps the repository's fetch and remove calls in launched work and sets a loading
 * flag around each call. Results reach observers through that LiveData, not through return values.
 */
package com.jalbemex.office.ui.fragments.eventNotifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.model.CameraEvent
import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.common.BaseViewModel

class EventNotificationsViewModel(private val repository: CameraRepository) : BaseViewModel() {

    var cameraId: Int = 0
    var positionDeleteEvent: Int = 0

    /**
     * These are the repository's own objects, so anything the repository posts after a fetch or
     * removal reaches observers directly.
     */
    val notifications: LiveData<List<CameraEvent>> = repository.notifications
    val stateRemoveEvent: LiveData<String> = repository.stateRemoveEvent
    private val _loadingState = MutableLiveData<Boolean>()
    val camera: LiveData<CameraInfo> = repository.cameraForSetting

    val loadingState: LiveData<Boolean>
        get() = _loadingState

    fun getNotifications(cameraId: Int) {
        launch {
            // postValue can be called off the main thread, but if true and false are posted before
            // the main thread runs, observers may see only false.
            _loadingState.postValue(true)
            repository.getNotifications(cameraId)
            _loadingState.postValue(false)
        }
    }

    fun removeNotification(cameraId: Int, notificationId: Int) {
        launch {
            _loadingState.postValue(true)
            repository.removeNotification(cameraId, notificationId)
            _loadingState.postValue(false)
        }
    }

}

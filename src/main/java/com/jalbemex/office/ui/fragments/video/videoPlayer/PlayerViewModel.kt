/*
 * Holds the camera player screen's state and forwards its actions to CameraRepository and
 * DownloadVideoUseCase. The repository's selected position and camera info list are merged into
 * one Cameras value. The screen must set camerasList and playerPosition before loadTariff,
 * downloadVideo or getCameraSnapshot run, because all three index the list with that position.
 * Passing a player state starts a tariff lookup whose result is posted to tariff.
 */
package com.jalbemex.office.ui.fragments.video.videoPlayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.data.dto.request.CameraSnapshotRequest
import com.jalbemex.office.data.repositories.StatePlayer
import com.jalbemex.office.domain.model.CameraFromPush
import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.domain.model.CameraTariff
import com.jalbemex.office.domain.model.Cameras
import com.jalbemex.office.domain.model.ExportVideoResult
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.domain.use_case.DownloadVideoUseCase
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.extensions.combineWith
import com.jalbemex.office.utils.extensions.orZero

class PlayerViewModel(
    private val repository: CameraRepository,
    private val useCase: DownloadVideoUseCase
) : BaseViewModel() {

    /**
     * This is backed by a SingleLiveEvent and exposed only as read-only LiveData, so only
     * loadTariff posts to it.
     */
    private val _tariff: MutableLiveData<CameraTariff> = SingleLiveEvent<CameraTariff>()
    val tariff: LiveData<CameraTariff> = _tariff

    /**
     * A null position becomes POSITION_NOT_SELECT, so a null position with a list of flags gives
     * Cameras(-1, flags).
     */
    val cameras: LiveData<Cameras> = repository.selectedCameras.combineWith(repository.camerasInfoList) { position, flags ->
        Cameras(position ?: POSITION_NOT_SELECT, flags)
    }

    /**
     * This must be a valid index into camerasList before any call that reads the current camera.
     */
    var playerPosition = POSITION_NOT_SELECT

    var camerasList: List<CameraInfo> = emptyList()

    val downloadVideoStatus: LiveData<ExportVideoResult> = useCase.downloadVideoStatus
    val isVideoDownloading: LiveData<Boolean> = useCase.isVideoDownloading

    val playerState: LiveData<StatePlayer> = repository.playerState

    var cameraIsOnline = false

    val cameraForPush: LiveData<CameraFromPush> = repository.cameraForPush

    var isOpenFromPush = false

    var isDownloadingAllow = false

    fun passPlayerState(statePlayer: StatePlayer) {
        repository.passPlayerState(statePlayer)
        // The state is handed to the repository first, and then the tariff for the camera at
        // playerPosition is fetched.
        loadTariff()
    }

    fun passCameraForSetting(cameraInfo: CameraInfo) {
        repository.passCameraForSetting(cameraInfo)
    }

    fun savePlayerPosition(position: Int) {
        // This changes the current Cameras object in place without emitting a new value. It does
        // nothing while cameras has no value, and it leaves playerPosition unchanged.
        cameras.value?.position = position
    }

    private fun loadTariff() = launch {
        val camera = camerasList[playerPosition]
        // A missing tariffId becomes 0 and is sent as "0", while a tariffId of 7 is sent as "7".
        val tariff = camera.tariffId.orZero().toString().let {
            repository.getTariffDescription(it)
        }
        // postValue can be called from any thread. A page selected meanwhile loads its own
        // camera's tariff, and of two values posted at once only the last is delivered.
        if (camera == camerasList.getOrNull(playerPosition)) _tariff.postValue(tariff)
    }

    fun downloadVideo(startDate: Long, endDate: Long) = launch {
        // Progress and the result are observed through isVideoDownloading and downloadVideoStatus,
        // not returned.
        useCase.downloadVideo(camerasList[playerPosition].id, startDate, endDate)
    }

    fun getCameraSnapshot() {
        launch {
            val snapshotRequest =
                CameraSnapshotRequest(
                    camerasList[playerPosition].id,
                    CameraRepository.SnapshotQuality.HIGH.ordinal
                )
            // The snapshot is delivered through the repository's LiveData rather than returned
            // here.
            repository.getCameraSnapshotAndUpdateLiveData(snapshotRequest)
        }
    }

    fun clearCameraForPush() {
        repository.clearCameraForPush()
    }

    companion object {
        /**
         * -1 is never a valid list index, so it marks that no camera is selected.
         */
        const val POSITION_NOT_SELECT = -1
    }

}

/*
 * Backs the zone-edit screen: when created it requests a high-quality camera snapshot and exposes
 * it as a bitmap, and starts observing the settings interactor's loading flag. updateZone swaps
 * the value of the first motion-detector-zones option in the interactor's current config list and
 * sends it through updateConfig. After that, any loading change to false fires
 * isZoneSuccessChange. Snapshot loading is tracked apart from the interactor's progress.
 */
package com.jalbemex.office.ui.fragments.video.zoneDetectionEdit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.data.dto.request.CameraSnapshotRequest
import com.jalbemex.office.domain.interactor.CameraSettingsInteractor
import com.jalbemex.office.domain.model.getSnapshotImage
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigOption
import kotlinx.coroutines.Job

class CameraZoneDetectionEditViewModel(
    private val cameraId: Int,
    private val cameraRepository: CameraRepository,
    private val cameraSettingsInteractor: CameraSettingsInteractor,
) : BaseViewModel() {

    /**
     * Set by updateZone and never cleared here, so every loading-false after the first update
     * posts a success event.
     */
    private var isUpdateZone = false
    override val showProgress: LiveData<Boolean> = cameraSettingsInteractor.isLoading()

    private val _snapshot = MutableLiveData<Bitmap?>()
    val snapshot: LiveData<Bitmap?> get() = _snapshot
    private val _isSnapshotLoading = MutableLiveData<Boolean>()
    val isSnapshotLoading: LiveData<Boolean> get() = _isSnapshotLoading
    internal val _isZoneSuccessChange = MutableLiveData<Unit>()
    val isZoneSuccessChange : LiveData<Unit> get() = _isZoneSuccessChange

    init {
        loadSnapshot()
        observeInteractorLoading()
    }

    /**
     * Reruns the snapshot request and returns its Job so that callers can wait for it or cancel
     * it.
     */
    fun refresh(): Job = loadSnapshot()


    fun updateZone(newValue: String) = launch {
        // Set even when no matching option exists, in which case nothing is sent.
        isUpdateZone = true
        cameraSettingsInteractor
            .cameraConfigOptions
            .value
            ?.filterIsInstance<CameraConfigOption.MotionDetectorZones>()
            ?.firstOrNull()
            ?.copy(value = newValue)
            ?.let { newConfig ->
                cameraSettingsInteractor.updateConfig(newConfig)
            }
    }

    private fun observeInteractorLoading() = launch {
       // Forwards each loading value to stateLoading and signals success only on a false value
       // after updateZone has run.
       cameraSettingsInteractor.isLoading().observeForever {
           stateLoading(it)
           if (!it && isUpdateZone) {
               _isZoneSuccessChange.postValue(Unit)
           }
       }
    }

    private fun loadSnapshot() = launch {
        _isSnapshotLoading.postValue(true)
        // A null response only clears the loading flag and leaves the last posted snapshot in
        // place.
        cameraRepository.getCameraSnapshot(
            CameraSnapshotRequest(cameraId, CameraRepository.SnapshotQuality.HIGH.ordinal)
        )
            ?.run {
                val snapshotImage = result.getSnapshotImage()
                // The bitmap is null when the result holds no image bytes.
                val textureBmp = snapshotImage?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                // The loading flag is cleared before the bitmap is posted, which may be null if no
                // image was decoded.
                _isSnapshotLoading.postValue(false)
                _snapshot.postValue(textureBmp)
            } ?: _isSnapshotLoading.postValue(false)
    }
}

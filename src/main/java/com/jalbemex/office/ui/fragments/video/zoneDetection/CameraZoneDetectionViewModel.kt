package com.jalbemex.office.ui.fragments.video.zoneDetection

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.jalbemex.office.data.dto.request.CameraSnapshotRequest
import com.jalbemex.office.domain.interactor.CameraSettingsInteractor
import com.jalbemex.office.domain.model.getSnapshotImage
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.domain.repositories.CameraRepository.SnapshotQuality
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigOption
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigOption.MotionDetectorSensitivity
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigOption.MotionDetectorZones
import com.jalbemex.office.utils.extensions.orFalse
import kotlinx.coroutines.Job

/**
 * Exposes the motion detection settings of one camera, all derived from the interactor's shared
 * list of config options.
 */
class CameraZoneDetectionViewModel(
    private val cameraId: Int,
    private val cameraRepository: CameraRepository,
    private val cameraSettingsInteractor: CameraSettingsInteractor
) : BaseViewModel() {

    override val showProgress: LiveData<Boolean> = cameraSettingsInteractor.isLoading()

    private val _isZonesLoading = MutableLiveData<Boolean>()
    private val _isMotionDetectorEnable: MutableLiveData<Boolean> = MutableLiveData()
    private val _motionZones = MutableLiveData<Pair<Bitmap, MotionDetectorZones>>()
    private val _motionSensitivityConfig = MutableLiveData<MotionDetectorSensitivity>()

    val isZonesLoading : LiveData<Boolean> get() = _isZonesLoading
    val isMotionDetectorEnable : LiveData<Boolean> get() = _isMotionDetectorEnable
    val motionZones: LiveData<Pair<Bitmap, MotionDetectorZones>> get() = _motionZones
    val motionSensitivityConfig: LiveData<MotionDetectorSensitivity> get() = _motionSensitivityConfig

    // Kept so that onCleared can remove it from the interactor's shared list.
    private var configurationObserver: Observer<List<CameraConfigOption>>? = null

    init {
        observeCameraConfiguration()
    }

    /**
     * Does nothing until options are loaded and contain a MotionDetectorEnable entry.
     */
    fun toggleZoneDetectionEnable() = launch {
        cameraSettingsInteractor.cameraConfigOptions.value
            ?.firstOrNull { it is CameraConfigOption.MotionDetectorEnable }
            ?.let { motionDetection ->
                cameraSettingsInteractor.updateConfig(
                    (motionDetection as CameraConfigOption.MotionDetectorEnable).copy(
                        isEnable = !motionDetection.isEnable
                    )
                )
            }
    }

    /**
     * Does nothing until a sensitivity config has been published; only the sensitivity field is
     * replaced.
     */
    fun updateMotionSensitivity(newValue: Int) = launch {
        motionSensitivityConfig.value?.let {
            cameraSettingsInteractor.updateConfig(it.copy(value = newValue))
        }
    }

    private fun observeCameraConfiguration() = launch {
        // Every emission republishes all three values and requests a fresh high quality snapshot
        // through getMotionDetectionZonesFromConfig.
        configurationObserver = Observer<List<CameraConfigOption>> { configurations ->
            val motionDetection = configurations
                .firstOrNull { option -> option is CameraConfigOption.MotionDetectorEnable }
            val motionDetectionZones = configurations
                .firstOrNull { option -> option is MotionDetectorZones }
            val motionDetectionSensitivity = configurations
                .firstOrNull { option -> option is MotionDetectorSensitivity }

            getMotionDetectionEnableFromConfig(motionDetection as? CameraConfigOption.MotionDetectorEnable)
            getMotionDetectionZonesFromConfig(motionDetectionZones as? MotionDetectorZones)
            getMotionDetectionSensitivityFromConfig(motionDetectionSensitivity as? MotionDetectorSensitivity)
        }.also(cameraSettingsInteractor.cameraConfigOptions::observeForever)

    }

    override fun onCleared() {
        configurationObserver?.let(cameraSettingsInteractor.cameraConfigOptions::removeObserver)
        super.onCleared()
    }


    internal fun getMotionDetectionSensitivityFromConfig(config : MotionDetectorSensitivity?){
        // Posts null when the list has no sensitivity option.
        _motionSensitivityConfig.postValue(config)
    }

    internal fun getMotionDetectionEnableFromConfig(config : CameraConfigOption.MotionDetectorEnable?){
        // A missing enable option is published as false.
        _isMotionDetectorEnable.postValue(config?.isEnable.orFalse())
    }

    /**
     * Loads a high quality camera snapshot and publishes it together with the zone configuration.
     */
    internal fun getMotionDetectionZonesFromConfig(zoneConfigOption : MotionDetectorZones?) = launch {
        _isZonesLoading.postValue(true)
        // The enum's ordinal is what gets sent, so reordering SnapshotQuality changes the
        // requested size. A null snapshot ends the call here without publishing zones, and ends
        // the loading state.
        val cameraSnapshot = cameraRepository.getCameraSnapshot(
            body = CameraSnapshotRequest(
                cameraId = cameraId,
                quality = SnapshotQuality.HIGH.ordinal
            )
        )?: run {
            _isZonesLoading.postValue(false)
            return@launch
        }
       val snapshotImage = cameraSnapshot.result.getSnapshotImage()
       // No bitmap is decoded when the result holds no image bytes
       val bitmap = snapshotImage?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Zones are published only when the config holds a zone option and a bitmap was decoded,
        // even though the snapshot is fetched either way. Bitmap and zones travel as one pair, so
        // observers get both in a single update.
        zoneConfigOption?.let { zones -> bitmap?.let { _motionZones.postValue(it to zones) } }
        _isZonesLoading.postValue(false)
    }
}

/*
 * Backs the settings screen of one camera. It exposes the loading flag and the config field list
 * straight from the settings interactor, and starts the interactor for cameraId when created. Each
 * user action builds a changed copy of the option it is given and sends it back through one update
 * path. Every action runs in a coroutine started by the base class's launch.
 */
package com.jalbemex.office.ui.fragments.video.settingCamera

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.interactor.CameraSettingsInteractor
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigField
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigOption
import com.jalbemex.office.ui.fragments.video.settingCamera.config.common.CameraNightMode

class CameraSettingViewModel(
    private val cameraId: Int,
    private val cameraRepository: CameraRepository,
    private val cameraSettingsInteractor: CameraSettingsInteractor,
) : BaseViewModel() {

    override val showProgress: LiveData<Boolean> = cameraSettingsInteractor.isLoading()

    val cameraConfigFields: LiveData<List<CameraConfigField>> = cameraSettingsInteractor.getCameraConfigFields()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so both LiveData
     * references already exist when initialization is launched.
     */
    init {
        initializeInteractor()
    }

    private fun initializeInteractor() = launch {
        cameraSettingsInteractor.initialize(cameraId)
    }

    fun toggleNotificationState(cameraConfigOption: CameraConfigOption.Notifications) = launch {
        val option = cameraConfigOption.copy(!cameraConfigOption.isEnable)
        updateCameraConfig(option)
    }

    /**
     * The new state is derived from the option the caller passes, not from stored state: an option
     * with isEnable true is sent with false.
     */
    fun toggleMicrophoneState(cameraConfigOption: CameraConfigOption.Microphone) = launch {
        val option = cameraConfigOption.copy(isEnable = !cameraConfigOption.isEnable)
        updateCameraConfig(option)
    }

    fun toggleUpsideDown(cameraConfigOption: CameraConfigOption.UpsideDown) = launch {
        val option = cameraConfigOption.copy(isEnable = !cameraConfigOption.isEnable)
        updateCameraConfig(option)
    }

    fun toggleSoundDetectorEnable(cameraConfigOption: CameraConfigOption.SoundDetectorEnable) = launch {
        val option = cameraConfigOption.copy(isEnable = !cameraConfigOption.isEnable)
        updateCameraConfig(option)
    }

    /**
     * copy keeps every other field of the option and replaces only value.
     */
    fun updateNightMode(config: CameraConfigOption.NightMode, newMode: CameraNightMode) = launch {
        val option = config.copy(value = newMode)
        updateCameraConfig(option)
    }

    fun updateSoundSensitivity(config: CameraConfigOption.SoundDetectorSensitivity, newValue: Int) =
        launch {
            val option = config.copy(value = newValue)
            updateCameraConfig(option)
        }

    /**
     * Every public action reaches the interactor only through this method.
     */
    private suspend fun updateCameraConfig(
        cameraConfigOption: CameraConfigOption,
    ) {
        cameraSettingsInteractor.updateConfig(cameraConfigOption)
    }

}

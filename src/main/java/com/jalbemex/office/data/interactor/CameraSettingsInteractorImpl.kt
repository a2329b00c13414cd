/*
 * Loads one camera's settings from two backends, turns them into a list of CameraConfigOption
 * values exposed as LiveData, and sends changes back. initialize must run first: it gets play data
 * from the repository, builds an access token, sets it on the SDK and caches the network SDK and
 * both camera ids, which every later call reads. updateConfig sends each change by its configType,
 * either to the repository's push-notification endpoint or as a patch to the Zentarix camera
 * config, and then reloads the whole option list. _isLoading is posted true when a load or update
 * begins and false when getCameraConfig finishes or stops early.
 */
package com.jalbemex.office.data.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.zentarix.sdk.network.data.v5.Camera
import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.data.v5.hasMotionDetectorFeature
import com.zentarix.sdk.network.data.v5.hasSoundDetectorFeature
import com.zentarix.sdk.network.networkcall.CallStatusListener
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import com.jalbemex.office.data.dto.request.EnablePushNotificationRequest
import com.jalbemex.office.domain.interactor.CameraSettingsInteractor
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigField
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigOption
import com.jalbemex.office.ui.fragments.video.settingCamera.config.Patchable
import com.jalbemex.office.ui.fragments.video.settingCamera.config.common.CameraNightMode
import com.jalbemex.office.ui.fragments.video.settingCamera.config.common.ConfigType
import com.jalbemex.office.ui.fragments.video.settingCamera.config.toCameraConfigField
import com.jalbemex.office.utils.ZentarixSdk
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

class CameraSettingsInteractorImpl(private val repository: CameraRepository) :
    CameraSettingsInteractor {

    /**
     * Camera id on the repository side, used for notifications, camera info and the tariff lookup.
     * It is 0 until initialize sets it.
     */
    private var deltaCameraId: Int = 0
    private val zentarixSdk: ZentarixSdk = repository.zentarixSdk

    /**
     * Stays null until initialize copies it from zentarixSdk, and updateConfig does nothing while
     * it is null.
     */
    private var zentarixNetworkSdk: ZentarixNetworkSdk? = null
    private var zentarixCameraId: String = ""
    private val _isLoading = MutableLiveData<Boolean>()
    /**
     * Holds the latest option list, and each reload replaces the whole list.
     */
    private var _cameraConfigOptions = MutableLiveData<List<CameraConfigOption>>()

    override fun isLoading(): LiveData<Boolean> = _isLoading
    override val cameraConfigOptions: LiveData<List<CameraConfigOption>> get() = _cameraConfigOptions
    /**
     * Derived view that is recomputed for every new option list. Options whose toCameraConfigField
     * result is null are dropped, so this list can be shorter than cameraConfigOptions.
     */
    override fun getCameraConfigFields(): LiveData<List<CameraConfigField>> =
        _cameraConfigOptions.map { options ->
            options.mapNotNull {
                it.toCameraConfigField()
            }
        }

    override suspend fun initialize(deltaCameraId: Int) {
        _isLoading.postValue(true)
        // The play data may be null, and the safe call in the id assignment below handles that
        // case.
        val cameraPlayData = repository.getCameraPlayer(deltaCameraId)
        val videoAccessToken = zentarixSdk.getZentarixAccessToken(cameraPlayData)
        val zentarixAccessToken = AccessToken.fromJson(videoAccessToken)
        // With no play data the id is empty, and later Zentarix calls use that empty id.
        zentarixCameraId = cameraPlayData?.id ?: ""
        this.deltaCameraId = deltaCameraId

        // The token goes onto the SDK before the instance is cached. Later calls through
        // zentarixNetworkSdk then use this camera's token.
        zentarixSdk.zentarixNetworkSdk?.setAccessToken(zentarixAccessToken)
        zentarixNetworkSdk = zentarixSdk.zentarixNetworkSdk

        // The first load also posts _isLoading false, which ends the loading state started above.
        getCameraConfig()
    }

    override suspend fun updateConfig(configOption: CameraConfigOption) {
        // Until initialize has cached an SDK, updates are ignored, and no loading state or reload
        // happens.
        if (zentarixNetworkSdk == null) return
        _isLoading.postValue(true)
        when (configOption.configType) {
            ConfigType.DeltaServer -> {
                if (configOption is CameraConfigOption.Notifications) {
                    updateNotifications(configOption.isEnable)
                }
            }

            is ConfigType.ZentarixServer -> {
                // An option of type ZentarixServer that is not Patchable returns here, before the
                // reload.
                if (configOption is Patchable<*>) {
                    @Suppress("UNCHECKED_CAST")
                    updateZentarixConfig(configOption.patch as Map<String, Any>)
                } else return

            }
        }
        // Reloading after the write makes the shown options match what the servers now report, not
        // the value the caller sent.
        getCameraConfig()
    }

    private suspend fun updateZentarixConfig(patch: Map<String, Any>) {
        // The callback resumes this coroutine once the call completes, succeeded or failed.
        // Without a service it resumes at once.
        suspendCancellableCoroutine<Unit> { continuation ->
            val service = zentarixNetworkSdk!!.api5Service
            if (service == null) {
                continuation.resume(Unit)
                return@suspendCancellableCoroutine
            }
            service.updateCameraConfig(
                zentarixCameraId,
                patch,
                500L,
                500L
            ) {
                // A completed call resumes the waiting coroutine; Prepared is posted before the
                // update starts
                if (it.status.isCompleted && continuation.isActive) {
                    // isActive lets only the first completed callback resume the coroutine. A
                    // second resume of the same continuation would throw.
                    continuation.resume(Unit)
                }
            }

        }
    }

    private suspend fun updateNotifications(isEnable: Boolean) {
        // The response is not read. The next reload reads the stored setting back through
        // getCameraInfo.
        repository.enablePushNotification(
            EnablePushNotificationRequest(
                cameraId = this.deltaCameraId,
                enable = isEnable
            )
        )

    }

    private suspend fun getCameraConfig() {
        // If the SDK, the service or the call result is null, loading ends here and the option
        // list posted before stays as it is.
        val camera = zentarixNetworkSdk?.api5Service?.getCamera(zentarixCameraId)?.executeAsync()
            ?: run {
                _isLoading.postValue(false)
                return
            }

        // The list order is the display order. listOfNotNull drops the tariff and notification
        // options when their lookups return null. Every other builder always returns an option and
        // reports support through isAvailable.
        val options = listOfNotNull(
            getTariff(camera),
            getNotifications(),
            getCameraUpsideDownEnableOption(camera),
            getMicrophoneEnableOption(camera),
            getMotionDetectorEnable(camera),
            getSoundDetectorEnableOption(camera),
            getSoundDetectorSensitivityOption(camera),
            getNightModeConfigOption(camera),
            getMotionDetectorZone(camera),
            getMotionDetectorSensitivity(camera)
        )
        _isLoading.postValue(false)
        _cameraConfigOptions.postValue(options)
    }

    private suspend fun getNotifications(): CameraConfigOption.Notifications? {
        // With no camera info from the repository, the notification option is left out.
        val notifications = repository.getCameraInfo(deltaCameraId) ?: return null
        return CameraConfigOption.Notifications(notifications.pushEnabled)
    }

    private suspend fun getTariff(camera: Camera): CameraConfigOption.Tariff? {
        // Reads only the cached camerasInfoList. A camera missing from it, or a null cache, leaves
        // out the tariff option. A failed description lookup gives an empty description.
        val tariffId =
            repository.camerasInfoList.value?.find { it.id == deltaCameraId }?.tariffId
                ?: return null
        return CameraConfigOption.Tariff(
            camera.plan.orEmpty(),
            repository.getTariffDescription(tariffId.toString())?.description.orEmpty()
        )
    }

    private fun getNightModeConfigOption(camera: Camera): CameraConfigOption.NightMode {
        val nightModeConfig = camera.nighVisionConfig.nightVisionState
        val globalNightMode =
            CameraNightMode.getByValue(nightModeConfig?.value?.value.orEmpty())
        // The available modes come from the config's range. If the range is null or empty, the
        // list is empty and the option is marked unavailable.
        val availableNightMode = nightModeConfig?.range?.map {
            CameraNightMode.getByValue(it.value)
        }.orEmpty()

        return CameraConfigOption.NightMode(
            availableNightMode.isNotEmpty(),
            globalNightMode,
            availableNightMode
        )
    }

    private fun getMotionDetectorZone(camera: Camera): CameraConfigOption.MotionDetectorZones {
        val motionDetectorZoneConfig =
            camera.motionDetectorConfig.motionDetectorZoneConfig?.value
        // The zone grid is flattened into one string. For example, data [true, false, false, true]
        // becomes "1001". Row and column counts fall back to 0 when the config is missing.
        val zoneValues = motionDetectorZoneConfig?.data.orEmpty().map {
            if (it) '1' else '0'
        }.joinToString("")

        return CameraConfigOption.MotionDetectorZones(
            value = zoneValues,
            rowCount = motionDetectorZoneConfig?.rowsCount.orZero(),
            columnCount = motionDetectorZoneConfig?.columnsCount.orZero(),
            isAvailable = camera.hasMotionDetectorFeature
        )
    }

    private fun getSoundDetectorEnableOption(camera: Camera): CameraConfigOption.SoundDetectorEnable {
        return CameraConfigOption.SoundDetectorEnable(
            isAvailable = camera.hasSoundDetectorFeature,
            isEnable = camera.soundDetectorConfig.soundDetectorEnabledConfig?.isEnabled.orFalse()
        )
    }

    private fun getMicrophoneEnableOption(camera: Camera): CameraConfigOption.Microphone {
        // Availability depends only on whether the config exists. Enabled falls back to false.
        val microphoneConfig = camera.microphoneConfig.microphoneEnabledConfig
        return CameraConfigOption.Microphone(
            isAvailable = microphoneConfig != null,
            isEnable = microphoneConfig?.isEnabled.orFalse()
        )
    }

    private fun getCameraUpsideDownEnableOption(camera: Camera): CameraConfigOption.UpsideDown {
        // The key is read from the raw config map. Availability follows the presence of the key.
        // Any value that is not a Boolean counts as disabled.
        val isUpsideDown = camera.rawConfigMap?.get("image/upside_down")
        return CameraConfigOption.UpsideDown(
            isAvailable = isUpsideDown != null,
            isEnable = isUpsideDown?.value as? Boolean ?: false
        )
    }

    private fun getMotionDetectorEnable(camera: Camera): CameraConfigOption.MotionDetectorEnable {
        val motionDetectorMainConfig =
            camera.motionDetectorConfig.motionDetectorMainConfig

        // The arguments are positional: availability first, then the enabled state, which is false
        // when the config is missing.
        return CameraConfigOption.MotionDetectorEnable(
            motionDetectorMainConfig != null,
            motionDetectorMainConfig?.isEnabled.orFalse()
        )
    }

    private fun getMotionDetectorSensitivity(camera: Camera): CameraConfigOption.MotionDetectorSensitivity {
        val detectorSensitivityConfig = camera.motionDetectorConfig.motionDetectorSensitivityConfig
        // A missing config gives 0 for min, max, step and value.
        return CameraConfigOption.MotionDetectorSensitivity(
            isAvailable = detectorSensitivityConfig != null,
            min = detectorSensitivityConfig?.minimum.orZero(),
            max = detectorSensitivityConfig?.maximum.orZero(),
            step = detectorSensitivityConfig?.step.orZero(),
            value = detectorSensitivityConfig?.value.orZero()
        )
    }

    private fun getSoundDetectorSensitivityOption(camera: Camera): CameraConfigOption.SoundDetectorSensitivity {
        val detectorSensitivity = camera.soundDetectorConfig.soundDetectorRangeConfig
        // A missing config gives the range 0..0 and a chosen point of 0.
        return CameraConfigOption.SoundDetectorSensitivity(
            detectorSensitivity != null,
            detectorSensitivity?.range ?: IntRange(0, 0),
            detectorSensitivity?.chosenPoint.orZero()
        )
    }
}

/*
 * Declares a contract for loading a camera's configuration by id, exposing its fields, options and
 * loading flag as LiveData, and applying a changed option through suspend calls.
 */
package com.jalbemex.office.domain.interactor

import androidx.lifecycle.LiveData
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigField
import com.jalbemex.office.ui.fragments.video.settingCamera.config.CameraConfigOption

interface CameraSettingsInteractor {

	fun getCameraConfigFields(): LiveData<List<CameraConfigField>>
	val cameraConfigOptions: LiveData<List<CameraConfigOption>>
    fun isLoading(): LiveData<Boolean>
    suspend fun updateConfig(configOption: CameraConfigOption)

    suspend fun initialize(deltaCameraId: Int)
}

/*
 * Builds a CameraSettingViewModel for Koin: the camera id comes from the parameters passed when
 * the view model is requested, and both collaborators are resolved from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.video.settingCamera.CameraSettingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CameraSettingViewModelDefinition : Function2<Scope, DefinitionParameters, CameraSettingViewModel> {
    override operator fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): CameraSettingViewModel {
        return CameraSettingViewModel(
            cameraId = it.get(),
            cameraRepository = scope.get(),
            cameraSettingsInteractor = scope.get()
        )
    }
}

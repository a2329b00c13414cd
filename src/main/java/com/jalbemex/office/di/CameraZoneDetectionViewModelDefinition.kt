/*
 * Koin factory for CameraZoneDetectionViewModel, wired the same way as the edit screen's factory:
 * the camera id comes from the request parameters, and the repository and interactor come from the
 * scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.video.zoneDetection.CameraZoneDetectionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CameraZoneDetectionViewModelDefinition : Function2<Scope, DefinitionParameters, CameraZoneDetectionViewModel> {
    override operator fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): CameraZoneDetectionViewModel {
        return CameraZoneDetectionViewModel(
            cameraId = it.get(),
            cameraRepository = scope.get(),
            cameraSettingsInteractor = scope.get()
        )
    }
}

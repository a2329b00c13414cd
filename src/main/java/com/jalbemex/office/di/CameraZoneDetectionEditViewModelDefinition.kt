/*
 * Creates the zone-detection-edit view model for Koin by combining a caller-supplied camera id
 * with a camera repository and a settings interactor looked up in the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.video.zoneDetectionEdit.CameraZoneDetectionEditViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CameraZoneDetectionEditViewModelDefinition : Function2<Scope, DefinitionParameters, CameraZoneDetectionEditViewModel> {
    override operator fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): CameraZoneDetectionEditViewModel {
        // Only cameraId changes per request; the other two arguments come from the container.
        return CameraZoneDetectionEditViewModel(
            cameraId = it.get(),
            cameraRepository = scope.get(),
            cameraSettingsInteractor = scope.get()
        )
    }
}

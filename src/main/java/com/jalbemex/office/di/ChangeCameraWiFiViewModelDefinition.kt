/*
 * Koin factory function that creates a new ChangeCameraWiFiViewModel per call, injecting the
 * CameraRepository resolved from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.fragments.cameraWiFi.changeCameraWiFi.ChangeCameraWiFiViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeCameraWiFiViewModelDefinition : Function2<Scope, DefinitionParameters, ChangeCameraWiFiViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): ChangeCameraWiFiViewModel {
        // Resolution of CameraRepository throws a Koin exception when it is not registered.
        return ChangeCameraWiFiViewModel(p1.get<CameraRepository>())
    }
}

/*
 * Koin factory function producing a new CameraWiFiViewModel on every call, wired with the
 * CameraRepository taken from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.fragments.cameraWiFi.CameraWiFiViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CameraWiFiViewModelDefinition : Function2<Scope, DefinitionParameters, CameraWiFiViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): CameraWiFiViewModel {
        // Koin throws here if the scope holds no CameraRepository definition.
        return CameraWiFiViewModel(p1.get<CameraRepository>())
    }
}

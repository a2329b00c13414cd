/*
 * Koin factory function that creates a new RenameCameraViewModel per call, using the
 * CameraRepository resolved from the given scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.fragments.renameCamera.RenameCameraViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RenameCameraViewModelDefinition : Function2<Scope, DefinitionParameters, RenameCameraViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): RenameCameraViewModel {
        // A missing CameraRepository definition makes Koin throw here.
        return RenameCameraViewModel(p1.get<CameraRepository>())
    }
}

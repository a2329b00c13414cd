/*
 * Supplies Koin with a factory function that builds CameraSnapshotViewModel, taking its
 * CameraRepository from the scope passed in.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.dialogs.cameraSnapshot.CameraSnapshotViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CameraSnapshotViewModelDefinition : Function2<Scope, DefinitionParameters, CameraSnapshotViewModel> {

    override fun invoke(scope: Scope, params: DefinitionParameters): CameraSnapshotViewModel {
        // Builds a new view model per call, and fails if the scope cannot resolve
        // CameraRepository.
        return CameraSnapshotViewModel(
            repository = scope.get<CameraRepository>(),
        )
    }
}

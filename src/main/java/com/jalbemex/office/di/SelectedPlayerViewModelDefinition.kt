/*
 * Produces a new SelectedPlayerViewModel on each Koin invocation, injecting the CameraRepository
 * resolved from the scope passed in.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.fragments.video.videoPlayer.selectedPlayer.SelectedPlayerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectedPlayerViewModelDefinition : Function2<Scope, DefinitionParameters, SelectedPlayerViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): SelectedPlayerViewModel {
        // Koin throws if the scope has no CameraRepository definition.
        return SelectedPlayerViewModel(p1.get<CameraRepository>())
    }
}

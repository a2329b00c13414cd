/*
 * Builds a new PlayerViewModel on each Koin invocation, combining a CameraRepository and a
 * DownloadVideoUseCase resolved from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.domain.use_case.DownloadVideoUseCase
import com.jalbemex.office.ui.fragments.video.videoPlayer.PlayerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerViewModelDefinition : Function2<Scope, DefinitionParameters, PlayerViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): PlayerViewModel {
        // Both dependencies are resolved in constructor order; if either has no definition, Koin
        // throws before construction.
        return PlayerViewModel(p1.get<CameraRepository>(), p1.get<DownloadVideoUseCase>())
    }
}

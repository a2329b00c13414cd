/*
 * Koin factory function producing a new VideoMonitoringViewModel per invocation, wired with the
 * CameraRepository resolved from the passed scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.fragments.video.monitoring.VideoMonitoringViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VideoMonitoringViewModelDefinition : Function2<Scope, DefinitionParameters, VideoMonitoringViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): VideoMonitoringViewModel {
        // Koin throws here if no CameraRepository definition is reachable from this scope.
        return VideoMonitoringViewModel(p1.get<CameraRepository>())
    }
}

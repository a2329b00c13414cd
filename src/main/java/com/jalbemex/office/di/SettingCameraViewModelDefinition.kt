/*
 * Supplies Koin with a stateless factory that builds SettingCameraViewModel over the
 * CameraRepository found in the given scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.dialogs.cameraSetting.SettingCameraViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingCameraViewModelDefinition : Function2<Scope, DefinitionParameters, SettingCameraViewModel> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): SettingCameraViewModel {
        // A new view model is made per call around the CameraRepository that the scope resolves at
        // that time.
        return SettingCameraViewModel(
            repository = scope.get<CameraRepository>(),
        )
    }
}

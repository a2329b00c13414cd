/*
 * Creates SettingsViewModel for Koin from two scope lookups, a repository and a main repository,
 * each matched by its constructor type; the definition parameters are ignored.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.settings.SettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingsViewModelDefinition : (Scope, DefinitionParameters) -> SettingsViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): SettingsViewModel {
        return SettingsViewModel(
                repository = scope.get(),
                mainRepository = scope.get()
        )
    }
}

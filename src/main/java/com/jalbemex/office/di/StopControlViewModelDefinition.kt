/*
 * Creates StopControlViewModel for Koin with one repository resolved from the scope by type; it
 * reads nothing from the definition parameters.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.stopControl.StopControlViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StopControlViewModelDefinition : (Scope, DefinitionParameters) -> StopControlViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): StopControlViewModel {
        return StopControlViewModel(
                repository = scope.get()
        )
    }
}

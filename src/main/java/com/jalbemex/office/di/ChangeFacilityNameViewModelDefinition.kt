/*
 * Creates ChangeFacilityNameViewModel for Koin, wiring in the MainRepository that the supplied
 * scope resolves.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.fragments.settings.change.name.ChangeFacilityNameViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeFacilityNameViewModelDefinition : (Scope, DefinitionParameters) -> ChangeFacilityNameViewModel {

    /**
     * The repository is passed by named argument, so this call still compiles if the constructor's
     * parameters are reordered.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ChangeFacilityNameViewModel =
        ChangeFacilityNameViewModel(
            repository = scope.get<MainRepository>()
        )
}

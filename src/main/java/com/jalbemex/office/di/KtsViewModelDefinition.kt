/*
 * Creates KtsViewModel for Koin, supplying it with the MainRepository that the passed scope
 * resolves.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.fragments.main.kts.KtsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object KtsViewModelDefinition : (Scope, DefinitionParameters) -> KtsViewModel {

    /**
     * Returns a new instance per call and never reuses a previous one.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): KtsViewModel =
        KtsViewModel(
            repository = scope.get<MainRepository>()
        )
}

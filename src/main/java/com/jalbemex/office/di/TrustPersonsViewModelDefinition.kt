/*
 * Creates a new TrustPersonsViewModel each time Koin invokes it, supplying the MainRepository
 * resolved from the given scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.fragments.main.persons.TrustPersonsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrustPersonsViewModelDefinition : Function2<Scope, DefinitionParameters, TrustPersonsViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): TrustPersonsViewModel {
        // If MainRepository cannot be resolved, Koin throws instead of returning.
        return TrustPersonsViewModel(p1.get<MainRepository>())
    }
}

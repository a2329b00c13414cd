/*
 * Builds an ActionWithPersonViewModel for Koin from the MainRepository found in the given scope,
 * making a new instance on every invocation.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.fragments.main.persons.actiopPerson.ActionWithPersonViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ActionWithPersonViewModelDefinition : Function2<Scope, DefinitionParameters, ActionWithPersonViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): ActionWithPersonViewModel {
        // Koin throws if this scope cannot resolve a MainRepository definition.
        return ActionWithPersonViewModel(p1.get<MainRepository>())
    }
}

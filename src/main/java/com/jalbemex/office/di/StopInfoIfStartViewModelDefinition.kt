/*
 * Koin factory function that builds a new StopInfoIfStartViewModel on every call, using the
 * MainRepository resolved from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.fragments.stopIfStart.StopInfoIfStartViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StopInfoIfStartViewModelDefinition : Function2<Scope, DefinitionParameters, StopInfoIfStartViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): StopInfoIfStartViewModel {
        // Resolution throws a Koin exception when MainRepository is not registered.
        return StopInfoIfStartViewModel(p1.get<MainRepository>())
    }
}

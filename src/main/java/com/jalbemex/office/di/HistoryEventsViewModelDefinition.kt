/*
 * Creates a new HistoryEventsViewModel every time Koin calls it, injecting the MainRepository
 * resolved from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.fragments.main.history.HistoryEventsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HistoryEventsViewModelDefinition : Function2<Scope, DefinitionParameters, HistoryEventsViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): HistoryEventsViewModel {
        // Resolution throws a Koin exception if MainRepository is not defined.
        return HistoryEventsViewModel(p1.get<MainRepository>())
    }
}

/*
 * Koin factory function that builds a new AlarmButtonViewModel on each call, injecting the
 * MainRepository resolved from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.dialogs.alarm.AlarmButtonViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AlarmButtonViewModelDefinition : Function2<Scope, DefinitionParameters, AlarmButtonViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): AlarmButtonViewModel {
        // Resolution fails with a Koin exception if no MainRepository is registered.
        return AlarmButtonViewModel(p1.get<MainRepository>())
    }
}

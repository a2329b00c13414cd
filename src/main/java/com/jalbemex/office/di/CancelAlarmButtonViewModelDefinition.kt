/*
 * Builds a new CancelAlarmButtonViewModel each time Koin invokes it, supplying the MainRepository
 * resolved from the passed scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.dialogs.alarm_cancel.CancelAlarmButtonViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CancelAlarmButtonViewModelDefinition : Function2<Scope, DefinitionParameters, CancelAlarmButtonViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): CancelAlarmButtonViewModel {
        // If no MainRepository definition is reachable from this scope, Koin raises an exception
        // instead of returning.
        return CancelAlarmButtonViewModel(p1.get<MainRepository>())
    }
}

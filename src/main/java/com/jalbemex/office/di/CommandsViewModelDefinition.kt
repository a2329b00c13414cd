/*
 * Builds a CommandsViewModel for Koin by resolving its one main repository from the scope passed
 * first; the definition parameters are unused.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.commands.CommandsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CommandsViewModelDefinition : Function2<Scope, DefinitionParameters, CommandsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CommandsViewModel {
        return CommandsViewModel(
            mainRepository = p1.get()
        )
    }

}

/*
 * Koin factory that creates a MoreViewModel, resolving its repository from the supplied scope and
 * ignoring the definition parameters.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.more.MoreViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MoreViewModelDefinition : Function2<Scope, DefinitionParameters, MoreViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MoreViewModel {
        return MoreViewModel(
            repository = p1.get()
        )
    }
}

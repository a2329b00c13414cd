/*
 * Supplies ChangeCodeViewModel to Koin, passing the area given at request time plus two
 * repositories resolved from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.settings.change.code.ChangeCodeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeCodeViewModelDefinition : Function2<Scope, DefinitionParameters, ChangeCodeViewModel> {
    override operator fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): ChangeCodeViewModel {
        // Whoever requests this view model must pass an area parameter, because the scope does not
        // provide it.
        return ChangeCodeViewModel(
            area = it.get(),
            mainRepository = scope.get(),
            supportRepository = scope.get()
        )
    }
}

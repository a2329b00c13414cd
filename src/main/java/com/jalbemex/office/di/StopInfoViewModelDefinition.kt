/*
 * Creates StopInfoViewModel for Koin, its single repository resolved from the scope by the
 * constructor parameter's type, with the definition parameters unused.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.stopInfo.StopInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StopInfoViewModelDefinition : (Scope, DefinitionParameters) -> StopInfoViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): StopInfoViewModel {
        return StopInfoViewModel(
                repository = scope.get()
        )
    }
}

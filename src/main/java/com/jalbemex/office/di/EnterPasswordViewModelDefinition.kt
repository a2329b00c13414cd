/*
 * Creates EnterPasswordViewModel for Koin from two scope lookups, a repository and a session
 * interactor, each resolved by its constructor parameter type with the definition parameters
 * unused.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.password.EnterPasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EnterPasswordViewModelDefinition : (Scope, DefinitionParameters) -> EnterPasswordViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): EnterPasswordViewModel {
        return EnterPasswordViewModel(
                repository = scope.get(),
                sessionInteractor = scope.get()
        )
    }
}

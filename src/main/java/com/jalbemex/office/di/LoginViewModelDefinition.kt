/*
 * Creates LoginViewModel for Koin, taking a repository and an interactor from the scope by their
 * constructor types and ignoring the definition parameters.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.login.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition : (Scope, DefinitionParameters) -> LoginViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): LoginViewModel {
        return LoginViewModel(
                repository = scope.get(),
                interactor = scope.get()
        )
    }
}

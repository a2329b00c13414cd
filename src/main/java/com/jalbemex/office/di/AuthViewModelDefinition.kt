/*
 * Creates an AuthViewModel for Koin by resolving three dependencies from the given scope, yielding
 * a new instance on each invocation.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.interactor.SessionInteractor
import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.fragments.auth.AuthViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthViewModelDefinition : Function2<Scope, DefinitionParameters, AuthViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): AuthViewModel {
        // Arguments are resolved left to right and must stay in constructor order:
        // LoginRepository, MainRepository, then SessionInteractor.
        return AuthViewModel(p1.get<LoginRepository>(), p1.get<MainRepository>(),p1.get<SessionInteractor>())
    }
}

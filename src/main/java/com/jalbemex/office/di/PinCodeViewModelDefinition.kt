/*
 * Koin factory function building a new PinCodeViewModel per call from three repositories resolved
 * in the given scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.domain.repositories.PushRepository
import com.jalbemex.office.domain.repositories.SessionRepository
import com.jalbemex.office.ui.fragments.pin.PinCodeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PinCodeViewModelDefinition : Function2<Scope, DefinitionParameters, PinCodeViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): PinCodeViewModel {
        // Repositories are fetched left to right in constructor order: LoginRepository,
        // PushRepository, SessionRepository; any missing definition makes Koin throw.
        return PinCodeViewModel(p1.get<LoginRepository>(), p1.get<PushRepository>(), p1.get<SessionRepository>())
    }
}

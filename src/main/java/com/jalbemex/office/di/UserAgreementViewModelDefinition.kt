/*
 * Builds UserAgreementViewModel for Koin, passing the scope's MoreRepository in as its repository
 * argument.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.fragments.main.agreement.UserAgreementViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserAgreementViewModelDefinition :
    Function2<Scope, DefinitionParameters, UserAgreementViewModel> {

    /**
     * Every invocation produces a separate view model instance, and the object itself keeps no
     * state between calls.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): UserAgreementViewModel =
        UserAgreementViewModel(
            repository = scope.get<MoreRepository>(),
        )
}

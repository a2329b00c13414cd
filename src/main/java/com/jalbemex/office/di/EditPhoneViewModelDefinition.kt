/*
 * Creates EditPhoneViewModel for Koin, passing it the LoginRepository that the supplied scope
 * resolves.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone.EditPhoneViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditPhoneViewModelDefinition : (Scope, DefinitionParameters) -> EditPhoneViewModel {

    /**
     * Only LoginRepository is needed here, and each call yields a new view model instance.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): EditPhoneViewModel =
        EditPhoneViewModel(
            loginRepository = scope.get<LoginRepository>()
        )
}

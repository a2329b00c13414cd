/*
 * Creates EditPhoneSuccessViewModel for Koin, handing it the MainRepository resolved from the
 * current scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone_success.EditPhoneSuccessViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditPhoneSuccessViewModelDefinition : (Scope, DefinitionParameters) -> EditPhoneSuccessViewModel {

    /**
     * The object keeps no state, so the same instance can produce any number of independent view
     * models.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): EditPhoneSuccessViewModel =
        EditPhoneSuccessViewModel(
            repository = scope.get<MainRepository>()
        )
}

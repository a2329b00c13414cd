/*
 * Builds EditPhoneConfirmViewModel for Koin from two positional request parameters and a login
 * repository from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone_confirm.EditPhoneConfirmViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditPhoneConfirmViewModelDefinition : Function2<Scope, DefinitionParameters, EditPhoneConfirmViewModel> {
    override operator fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): EditPhoneConfirmViewModel {
        // Parameters are read by index, so callers must pass the phone first and the code id
        // second.
        return EditPhoneConfirmViewModel(
            phone = it.get(0),
            codeId = it.get(1),
            loginRepository = scope.get()
        )
    }
}

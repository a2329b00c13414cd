/*
 * Gives Koin a way to build EditEmailConfirmViewModel from the email passed at request time and a
 * login repository looked up in the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email_confirm.EditEmailConfirmViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditEmailConfirmViewModelDefinition : Function2<Scope, DefinitionParameters, EditEmailConfirmViewModel> {
    override operator fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): EditEmailConfirmViewModel {
        return EditEmailConfirmViewModel(
            email = it.get(),
            loginRepository = scope.get()
        )
    }
}

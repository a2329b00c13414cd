/*
 * Koin factory for EditEmailViewModel that reads no request parameters and resolves just the main
 * repository from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email.EditEmailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditEmailViewModelDefinition : Function2<Scope, DefinitionParameters, EditEmailViewModel> {
    override operator fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): EditEmailViewModel {
        return EditEmailViewModel(
            mainRepository = scope.get()
        )
    }
}

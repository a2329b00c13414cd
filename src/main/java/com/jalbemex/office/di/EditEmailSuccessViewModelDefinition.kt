/*
 * Creates EditEmailSuccessViewModel for Koin; it reads no request parameters, so the supplied
 * DefinitionParameters go unused and only the main repository is resolved from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email_success.EditEmailSuccessViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditEmailSuccessViewModelDefinition : Function2<Scope, DefinitionParameters, EditEmailSuccessViewModel> {
    override operator fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): EditEmailSuccessViewModel {
        return EditEmailSuccessViewModel(
            mainRepository = scope.get()
        )
    }
}

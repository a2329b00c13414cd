/*
 * Creates ChangePasswordViewModel for Koin; the definition parameters are ignored and the
 * repository comes from the scope, so it must be bound there before this runs.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.change.ChangePasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangePasswordViewModelDefinition : (Scope, DefinitionParameters) -> ChangePasswordViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): ChangePasswordViewModel {
        return ChangePasswordViewModel(
                repository = scope.get()
        )
    }
}

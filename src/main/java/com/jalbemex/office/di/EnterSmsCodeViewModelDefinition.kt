/*
 * Creates EnterSmsCodeViewModel for Koin with a session repository and a second repository, both
 * taken from the scope by their constructor types; the definition parameters go unused.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.sms.EnterSmsCodeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EnterSmsCodeViewModelDefinition : (Scope, DefinitionParameters) -> EnterSmsCodeViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): EnterSmsCodeViewModel {
        return EnterSmsCodeViewModel(
                sessionRepository = scope.get(),
                repository = scope.get()
        )
    }
}

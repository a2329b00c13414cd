/*
 * Creates EnterPhoneViewModel for Koin, pairing a repository resolved from the scope with a
 * contract id that the caller must pass as the first definition parameter, read positionally as a
 * String; requesting it without that parameter fails at creation.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.phone.EnterPhoneViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EnterPhoneViewModelDefinition : (Scope, DefinitionParameters) -> EnterPhoneViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): EnterPhoneViewModel {
        return EnterPhoneViewModel(
                repository = scope.get(),
                contractId = params.get<String>(0)
        )
    }
}

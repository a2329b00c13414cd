/*
 * Creates SupportViewModel for Koin from a repository and a payment repository, both resolved from
 * the scope by type; the definition parameters are ignored.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.support.SupportViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SupportViewModelDefinition : (Scope, DefinitionParameters) -> SupportViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): SupportViewModel {
        return SupportViewModel(
                repository = scope.get(),
                paymentRepository = scope.get()
        )
    }
}

/*
 * Creates AddContractViewModel for Koin, ignoring the definition parameters and resolving its one
 * repository from the scope by the constructor parameter's type.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.contract.AddContractViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddContractViewModelDefinition : (Scope, DefinitionParameters) -> AddContractViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): AddContractViewModel {
        return AddContractViewModel(
            repository = scope.get()
        )
    }
}

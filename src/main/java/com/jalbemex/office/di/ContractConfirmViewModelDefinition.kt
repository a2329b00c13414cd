/*
 * Koin definition for ContractConfirmViewModel that combines a caller-supplied id and date with
 * one repository resolved from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.from_redirect.contract_agree.confirm.ContractConfirmViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContractConfirmViewModelDefinition : Function2<Scope, DefinitionParameters, ContractConfirmViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ContractConfirmViewModel {
        // The id must be the first definition parameter and the date the second, since both are
        // read by index.
        return ContractConfirmViewModel(
            id = p2.get(0),
            date = p2.get(1),
            repository = p1.get(),
        )
    }
}

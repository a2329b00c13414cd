/*
 * Builds a ContractAgreeViewModel from two positional definition parameters plus three
 * repositories resolved from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.from_redirect.contract_agree.ContractAgreeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContractAgreeViewModelDefinition : Function2<Scope, DefinitionParameters, ContractAgreeViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ContractAgreeViewModel {
        // Parameter order is fixed: index 0 becomes the id and index 1 the saved date, so callers
        // must supply them in that order.
        return ContractAgreeViewModel(
            id = p2.get(0),
            savedDate = p2.get(1),
            repository = p1.get(),
            loginRepository = p1.get(),
            moreRepository = p1.get(),
        )
    }
}

/*
 * Creates a ContractAgreeSuccessViewModel when Koin invokes this object as a definition, taking
 * its repository from the scope; the second argument, the definition parameters, is never read.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.from_redirect.contract_agree.success.ContractAgreeSuccessViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContractAgreeSuccessViewModelDefinition : Function2<Scope, DefinitionParameters, ContractAgreeSuccessViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ContractAgreeSuccessViewModel {
        return ContractAgreeSuccessViewModel(
            repository = p1.get()
        )
    }
}

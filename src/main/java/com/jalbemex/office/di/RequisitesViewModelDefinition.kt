/*
 * Creates RequisitesViewModel for Koin, taking the contract id from the request parameters and the
 * payment repository from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.requisites.RequisitesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RequisitesViewModelDefinition : Function2<Scope, DefinitionParameters, RequisitesViewModel> {
    override operator fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): RequisitesViewModel {
        // The contract id must be supplied by the caller; the container does not provide it.
        return RequisitesViewModel(
            contractId = it.get(),
            paymentRepository = scope.get()
        )
    }
}

/*
 * Supplies PaymentViewModel to Koin with a single repository resolved from the scope; any request
 * parameters are not read.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.payment.PaymentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentViewModelDefinition : Function2<Scope, DefinitionParameters, PaymentViewModel> {
    override operator fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): PaymentViewModel {
        return PaymentViewModel(
            repository = scope.get()
        )
    }
}

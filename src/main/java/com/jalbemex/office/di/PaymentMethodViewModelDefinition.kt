/*
 * Creates PaymentMethodViewModel for Koin; its one repository is resolved from the scope by the
 * constructor parameter's type, and the definition parameters are ignored.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.dialogs.payment.PaymentMethodViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentMethodViewModelDefinition : (Scope, DefinitionParameters) -> PaymentMethodViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): PaymentMethodViewModel {
        return PaymentMethodViewModel(
                repository = scope.get()
        )
    }
}

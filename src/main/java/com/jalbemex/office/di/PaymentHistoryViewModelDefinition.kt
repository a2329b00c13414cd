/*
 * Creates PaymentHistoryViewModel for Koin, resolving its single repository from the scope by
 * constructor type and leaving the definition parameters unused.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.history.PaymentHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentHistoryViewModelDefinition : (Scope, DefinitionParameters) -> PaymentHistoryViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): PaymentHistoryViewModel {
        return PaymentHistoryViewModel(
                repository = scope.get()
        )
    }
}

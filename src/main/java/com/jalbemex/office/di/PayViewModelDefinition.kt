/*
 * Creates PayViewModel for Koin with a single repository taken from the scope by its constructor
 * type; the definition parameters are not used.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.pay.PayViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PayViewModelDefinition : (Scope, DefinitionParameters) -> PayViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): PayViewModel {
        return PayViewModel(
                repository = scope.get()
        )
    }
}

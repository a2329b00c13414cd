/*
 * Builds OrderViewModel for Koin, pairing the scope's MoreRepository with its SupportRepository.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.fragments.more.choice.order.OrderViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrderViewModelDefinition : Function2<Scope, DefinitionParameters, OrderViewModel> {

    /**
     * Each call returns a new view model, and both repositories must be registered in the scope or
     * construction fails.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): OrderViewModel =
        OrderViewModel(
            moreRepository = scope.get<MoreRepository>(),
            supportRepository = scope.get<SupportRepository>(),
        )
}

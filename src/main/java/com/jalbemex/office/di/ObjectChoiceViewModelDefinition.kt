/*
 * Builds ObjectChoiceViewModel for Koin from the scope's PaymentRepository and MainRepository.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.PaymentRepository
import com.jalbemex.office.ui.fragments.more.choice.ObjectChoiceViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ObjectChoiceViewModelDefinition :
    Function2<Scope, DefinitionParameters, ObjectChoiceViewModel> {

    /**
     * PaymentRepository is resolved before MainRepository because named arguments are evaluated in
     * written order, not constructor order. A missing registration for either one prevents
     * construction.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ObjectChoiceViewModel =
        ObjectChoiceViewModel(
            paymentRepository = scope.get<PaymentRepository>(),
            mainRepository = scope.get<MainRepository>(),
        )
}

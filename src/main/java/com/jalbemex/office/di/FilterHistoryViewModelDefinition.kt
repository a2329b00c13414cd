/*
 * Builds a FilterHistoryViewModel for Koin, resolving its PaymentRepository from the scope at
 * creation time.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.PaymentRepository
import com.jalbemex.office.ui.fragments.filterHistory.FilterHistoryViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FilterHistoryViewModelDefinition : Function2<Scope, DefinitionParameters, FilterHistoryViewModel> {
  /**
   * The repository is looked up on each call, so the view model gets whatever instance the scope's
   * binding yields.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): FilterHistoryViewModel =
    FilterHistoryViewModel(scope.get<PaymentRepository>(), )
}

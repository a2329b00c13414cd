/*
 * Supplies Koin with a factory that builds a BankCardViewModel from the MoreRepository resolved in
 * the requesting scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.fragments.more.profile.card.BankCardViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BankCardViewModelDefinition : Function2<Scope, DefinitionParameters, BankCardViewModel> {
  /**
   * Each call constructs a new view model, and the parameters argument is ignored.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): BankCardViewModel =
    BankCardViewModel(scope.get<MoreRepository>(), )
}

/*
 * Builds a DiscountViewModel for Koin from the MoreRepository found in the requesting scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.fragments.more.discount.DiscountViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DiscountViewModelDefinition : Function2<Scope, DefinitionParameters, DiscountViewModel> {
  /**
   * The parameters argument goes unused, and every invocation constructs a fresh instance.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): DiscountViewModel =
    DiscountViewModel(scope.get<MoreRepository>(), )
}

/*
 * Builds a DiscountInfoViewModel for Koin by resolving MoreRepository from the given scope and
 * handing it to the constructor.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.fragments.more.discount.info.DiscountInfoViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DiscountInfoViewModelDefinition : Function2<Scope, DefinitionParameters, DiscountInfoViewModel> {
  /**
   * The parameters argument is not read, so callers cannot pass runtime values here.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): DiscountInfoViewModel =
    DiscountInfoViewModel(scope.get<MoreRepository>(), )
}

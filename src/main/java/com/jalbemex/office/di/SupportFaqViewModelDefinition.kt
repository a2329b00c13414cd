/*
 * Builds a SupportFaqViewModel for Koin from the SupportRepository available in the requesting
 * scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.fragments.support.faq.SupportFaqViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SupportFaqViewModelDefinition : Function2<Scope, DefinitionParameters, SupportFaqViewModel> {
  /**
   * No runtime parameters are consumed, so the view model depends only on the resolved repository.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SupportFaqViewModel =
    SupportFaqViewModel(scope.get<SupportRepository>(), )
}

/*
 * Builds a SupportContactViewModel for Koin, passing it the SupportRepository resolved from the
 * scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.fragments.support.contact.SupportContactViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SupportContactViewModelDefinition : Function2<Scope, DefinitionParameters, SupportContactViewModel> {
  /**
   * The parameters argument is ignored, and every call creates a new instance.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SupportContactViewModel =
    SupportContactViewModel(scope.get<SupportRepository>(), )
}

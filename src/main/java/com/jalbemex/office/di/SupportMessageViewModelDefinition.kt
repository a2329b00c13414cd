/*
 * Builds a SupportMessageViewModel for Koin from SupportRepository and MainRepository, both
 * resolved from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.fragments.supportMessage.SupportMessageViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SupportMessageViewModelDefinition : Function2<Scope, DefinitionParameters, SupportMessageViewModel> {
  /**
   * SupportRepository is passed first and MainRepository second, matching the constructor; the
   * parameters argument is not read.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SupportMessageViewModel =
    SupportMessageViewModel(scope.get<SupportRepository>(), scope.get<MainRepository>(), )
}

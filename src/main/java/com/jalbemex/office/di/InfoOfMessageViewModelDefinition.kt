/*
 * Builds an InfoOfMessageViewModel for Koin from two repositories, MainRepository and
 * SupportRepository, both resolved from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.dialogs.infoOfMessage.InfoOfMessageViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InfoOfMessageViewModelDefinition : Function2<Scope, DefinitionParameters, InfoOfMessageViewModel> {
  /**
   * The arguments are resolved in constructor order: MainRepository first, then SupportRepository.
   * Because their types differ, a swap would not compile.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): InfoOfMessageViewModel =
    InfoOfMessageViewModel(scope.get<MainRepository>(), scope.get<SupportRepository>(), )
}

/*
 * Builds a ButtonsOnMainViewModel for Koin, passing it the MainRepository that the calling scope
 * resolves.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.fragments.buttons.ButtonsOnMainViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ButtonsOnMainViewModelDefinition : Function2<Scope, DefinitionParameters, ButtonsOnMainViewModel> {
  /**
   * The Koin lookup fails when the scope has no MainRepository definition, so that binding must be
   * registered.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ButtonsOnMainViewModel =
    ButtonsOnMainViewModel(scope.get<MainRepository>(), )
}

/*
 * Builds a SplashViewModel for Koin from a DataStore resolved in the scope rather than from a
 * repository.
 */
package com.jalbemex.office.di

import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.ui.fragments.splash.SplashViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition : Function2<Scope, DefinitionParameters, SplashViewModel> {
  /**
   * A DataStore binding must exist in the scope, or this lookup fails.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SplashViewModel =
    SplashViewModel(scope.get<DataStore>(), )
}

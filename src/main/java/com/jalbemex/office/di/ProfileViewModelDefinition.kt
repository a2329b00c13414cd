/*
 * Builds a ProfileViewModel for Koin from the MoreRepository resolved in the calling scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.fragments.more.profile.ProfileViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition : Function2<Scope, DefinitionParameters, ProfileViewModel> {
  /**
   * Each call constructs a new view model, and the parameters argument is left unused.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileViewModel =
    ProfileViewModel(scope.get<MoreRepository>(), )
}

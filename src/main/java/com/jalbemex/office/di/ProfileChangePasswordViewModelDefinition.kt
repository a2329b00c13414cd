/*
 * Builds a ProfileChangePasswordViewModel for Koin, supplying the MoreRepository resolved from the
 * scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.fragments.more.profile.change.ProfileChangePasswordViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileChangePasswordViewModelDefinition : Function2<Scope, DefinitionParameters, ProfileChangePasswordViewModel> {
  /**
   * The parameters argument is not used, so the view model depends only on the scope's
   * MoreRepository binding.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileChangePasswordViewModel =
    ProfileChangePasswordViewModel(scope.get<MoreRepository>(), )
}

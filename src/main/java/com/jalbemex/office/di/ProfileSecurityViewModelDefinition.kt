/*
 * Builds a ProfileSecurityViewModel for Koin, pairing LoginRepository with MoreRepository, both
 * resolved from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.dialogs.security.ProfileSecurityViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileSecurityViewModelDefinition : Function2<Scope, DefinitionParameters, ProfileSecurityViewModel> {
  /**
   * The argument order follows the constructor, LoginRepository then MoreRepository, and the
   * parameters argument is ignored.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileSecurityViewModel =
    ProfileSecurityViewModel(scope.get<LoginRepository>(), scope.get<MoreRepository>(), )
}

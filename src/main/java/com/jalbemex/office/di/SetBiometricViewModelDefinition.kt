/*
 * Builds a SetBiometricViewModel for Koin, which is the only factory here needing three
 * repositories: LoginRepository, MoreRepository and SessionRepository.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.domain.repositories.SessionRepository
import com.jalbemex.office.ui.dialogs.biometric.SetBiometricViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetBiometricViewModelDefinition : Function2<Scope, DefinitionParameters, SetBiometricViewModel> {
  /**
   * The three lookups run in constructor order, so all three repository bindings must be reachable
   * from the scope.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SetBiometricViewModel =
    SetBiometricViewModel(scope.get<LoginRepository>(), scope.get<MoreRepository>(), scope.get<SessionRepository>(), )
}

/*
 * Builds a PushViewModel for Koin, resolving its MoreRepository from the scope that requests it.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.fragments.more.profile.push.PushViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PushViewModelDefinition : Function2<Scope, DefinitionParameters, PushViewModel> {
  /**
   * The parameters argument is not read, so the constructor receives only the resolved repository.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): PushViewModel =
    PushViewModel(scope.get<MoreRepository>(), )
}

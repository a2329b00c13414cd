/*
 * Builds an ObjectAccessViewModel for Koin by resolving MainRepository and MoreRepository from the
 * requesting scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.fragments.access.ObjectAccessViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ObjectAccessViewModelDefinition : Function2<Scope, DefinitionParameters, ObjectAccessViewModel> {
  /**
   * The lookups run left to right, and a missing binding for either repository makes the whole
   * creation fail.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ObjectAccessViewModel =
    ObjectAccessViewModel(scope.get<MainRepository>(), scope.get<MoreRepository>(), )
}

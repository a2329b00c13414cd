/*
 * Builds EquipmentViewModel for Koin from the scope's MoreRepository, passed as repository, and
 * its SupportRepository.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.fragments.more.connect.equipment.EquipmentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EquipmentViewModelDefinition : Function2<Scope, DefinitionParameters, EquipmentViewModel> {

    /**
     * Lookups happen in argument order, MoreRepository first, and a missing registration for
     * either one aborts construction.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): EquipmentViewModel = EquipmentViewModel(
        repository = scope.get<MoreRepository>(),
        supportRepository = scope.get<SupportRepository>(),
    )
}

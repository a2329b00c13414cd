/*
 * Builds ConnectFacilityViewModel for Koin from two repositories, MoreRepository and
 * SupportRepository, each looked up in the supplied scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.fragments.more.connect.ConnectFacilityViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConnectFacilityViewModelDefinition :
    Function2<Scope, DefinitionParameters, ConnectFacilityViewModel> {

    /**
     * Both lookups run before the constructor, so if either type is not registered, no view model
     * is created.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ConnectFacilityViewModel =
        ConnectFacilityViewModel(
            moreRepository = scope.get<MoreRepository>(),
            supportRepository = scope.get<SupportRepository>()
        )
}

/*
 * Implements Koin's definition function type as a stateless object that creates
 * ChangeFacilityDoorPhoneViewModel over the scope's MainRepository.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.fragments.settings.change.doorPhone.ChangeFacilityDoorPhoneViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeFacilityDoorPhoneViewModelDefinition : (Scope, DefinitionParameters) -> ChangeFacilityDoorPhoneViewModel {

    /**
     * The expression body returns a newly constructed view model on every invocation, never a
     * cached one.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ChangeFacilityDoorPhoneViewModel =
        ChangeFacilityDoorPhoneViewModel(
            repository = scope.get<MainRepository>()
        )
}

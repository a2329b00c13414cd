/*
 * Creates KtsTestViewModel for Koin around the MainRepository resolved from the scope given to
 * each call.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.dialogs.ktsTest.KtsTestViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object KtsTestViewModelDefinition : (Scope, DefinitionParameters) -> KtsTestViewModel {

    /**
     * Every invocation returns a fresh view model.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): KtsTestViewModel =
        KtsTestViewModel(
            repository = scope.get<MainRepository>()
        )
}

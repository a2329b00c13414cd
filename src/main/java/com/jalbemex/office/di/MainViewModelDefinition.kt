/*
 * Builds MainViewModel for Koin from five repositories, MainRepository, MoreRepository,
 * SupportRepository, StoriesRepository and PushRepository, all resolved from one scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.domain.repositories.PushRepository
import com.jalbemex.office.domain.repositories.StoriesRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.fragments.main.MainViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : (Scope, DefinitionParameters) -> MainViewModel {

    /**
     * Lookups run top to bottom before construction, and one missing registration stops the whole
     * build. A new constructor parameter needs a matching lookup here.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): MainViewModel =
        MainViewModel(
                mainRepository = scope.get<MainRepository>(),
                moreRepository = scope.get<MoreRepository>(),
                supportRepository = scope.get<SupportRepository>(),
                storiesRepository = scope.get<StoriesRepository>(),
                pushRepository = scope.get<PushRepository>()
        )
}

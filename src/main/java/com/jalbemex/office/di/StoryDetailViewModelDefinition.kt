/*
 * Creates StoryDetailViewModel for Koin, giving it the StoriesRepository resolved from the scope
 * of each call.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.StoriesRepository
import com.jalbemex.office.ui.activity.stories.StoryDetailViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StoryDetailViewModelDefinition : (Scope, DefinitionParameters) -> StoryDetailViewModel {

    /**
     * No other dependency is required, and a missing StoriesRepository registration makes the call
     * fail.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): StoryDetailViewModel =
        StoryDetailViewModel(
            storiesRepository = scope.get<StoriesRepository>()
        )
}

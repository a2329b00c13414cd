/*
 * Asks the stories repository to update a story's view date by id, wrapping the call in
 * BaseViewModel's launch.
 */
package com.jalbemex.office.ui.activity.stories

import com.jalbemex.office.domain.repositories.StoriesRepository
import com.jalbemex.office.ui.common.BaseViewModel

class StoryDetailViewModel(private val storiesRepository: StoriesRepository) : BaseViewModel() {
    fun updateStoryViewDate(id: Int) {
        launch {
            storiesRepository.updateViewDate(id)
        }
    }

}

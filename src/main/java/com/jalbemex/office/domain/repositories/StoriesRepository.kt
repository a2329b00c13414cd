/*
 * Declares loading stories, marking one as viewed by id, an observable story list and a flag for
 * opening stories not yet viewed.
 */
package com.jalbemex.office.domain.repositories

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Story

interface StoriesRepository {
    suspend fun getStories()
    suspend fun updateViewDate(id: Int)
    val stories: LiveData<List<Story>>
    var isOpenNotViewedStories: Boolean
}

/*
 * Receives the newly shown story index, and completion after the last story.
 */
package com.jalbemex.office.ui.views.stories_progress_bar

interface ProgressBarStateListener {
    fun onStoryChange(position: Int)
    fun onAllStoriesComplete()
}

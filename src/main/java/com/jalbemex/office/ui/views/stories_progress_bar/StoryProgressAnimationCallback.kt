/*
 * Events one progress segment reports to its owner: end, pause, resume.
 */
package com.jalbemex.office.ui.views.stories_progress_bar

interface StoryProgressAnimationCallback {
    fun onStoryEnd()
    fun onStoryPause()
    fun onStoryResume()
}

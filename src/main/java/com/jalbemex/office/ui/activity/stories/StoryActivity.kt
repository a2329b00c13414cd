/*
 * Shows the stories in a pager the user cannot swipe, driven by a segmented progress bar. The bar
 * reports each story change, which moves the pager, and the end of all stories, which closes the
 * screen. Gesture callbacks pause, resume or step the bar, as do the activity's own pause and
 * resume. A static flag is set in onCreate and cleared in onDestroy.
 */
package com.jalbemex.office.ui.activity.stories

import android.os.Bundle
import com.jalbemex.office.databinding.ActivityStoryBinding
import com.jalbemex.office.ui.views.stories_progress_bar.ProgressBarStateListener

class StoryActivity : StoryGestureActivity(), ProgressBarStateListener {

    private lateinit var storyAdapter: StoriesDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeProgressBar()
        initializeViewPager()
        setOnCloseButtonClickListener()

        isRunning = true
    }

    private fun initializeProgressBar() = with(binding) {
        storyProgressBar.initializeStories(stories.count(), storyPosition)
        storyProgressBar.setListener(this@StoryActivity)
    }

    private fun setOnCloseButtonClickListener() = with(binding) {
        closeButton.setOnClickListener { closeStory() }
    }

    /**
     * Scrolling and the pause gesture share this mapping: true pauses the bar, false resumes it.
     */
    private fun changePauseState(state: Boolean) {
        if (state) {
            binding.storyProgressBar.pause()
        } else {
            binding.storyProgressBar.resume()
        }
    }

    private fun initializeViewPager() = with(binding) {
        // Page 0 gets the adapter's flag only when the screen opens at the first story; opening at
        // position 2, for example, gives false.
        val firstStory = storyPosition == 0
        storyAdapter = StoriesDetailAdapter(supportFragmentManager, lifecycle, firstStory)
        storyPager.offscreenPageLimit = 2
        storyPager.adapter = storyAdapter
        // With swiping off, pages change only through changeStory, which the bar's onStoryChange
        // calls.
        storyPager.isUserInputEnabled = false
        storyAdapter.setStories(stories.toList())
    }

    private fun changeStory(position: Int) {
        binding.storyPager.setCurrentItem(position, false)
    }

    override fun onScrollChange(isScroll: Boolean) = changePauseState(isScroll)

    override fun onPauseChange(isPause: Boolean) = changePauseState(isPause)

    override fun onNextClick() = binding.storyProgressBar.next()

    override fun onPreviousClick() = binding.storyProgressBar.previous()

    override fun onAllStoriesComplete() = closeStory()

    override fun onStoryChange(position: Int) = changeStory(position)

    override fun onPause() {
        super.onPause()
        binding.storyProgressBar.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.storyProgressBar.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        binding.storyProgressBar.destroy()
    }

    companion object {
        private var isRunning = false

        fun isRunning(): Boolean = isRunning
    }
}

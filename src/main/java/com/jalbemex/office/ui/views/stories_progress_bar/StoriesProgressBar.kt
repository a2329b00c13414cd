/*
 * Shows one equal-width progress segment per story in a horizontal row and moves a current index
 * through them. initializeStories builds the segments and starts the one at the given position.
 * When a segment's animation ends, the shared callback calls next, which fills that segment,
 * starts the following one and reports the new index, or reports completion on the last story.
 * pause, resume, next and previous index progressViews directly, so they need initializeStories
 * with a nonzero count first.
 */
package com.jalbemex.office.ui.views.stories_progress_bar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.jalbemex.office.utils.extensions.getDp

class StoriesProgressBar @JvmOverloads constructor(context: Context, private val attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    private val TAG = "StoriesProgressBar"

    private var storiesCount = 0
    private val progressViews = mutableListOf<StoryProgressView>()
    private var isPause = false

    private val PADDING_HORIZONTAL = getDp(2)

    private var listener: ProgressBarStateListener? = null

    private var currentStoryPosition = 0

    /**
     * One instance is shared by every segment; a segment that runs to its end without being
     * cancelled advances to the next story.
     */
    private val storiesCallback = object : StoryProgressAnimationCallback {
        override fun onStoryEnd() {
            next()
        }

        override fun onStoryPause() {
            isPause = true
        }

        override fun onStoryResume() {
            isPause = false
        }
    }

    /**
     * With 3 stories, position 2 or higher counts as last.
     */
    private fun isLastStory() = currentStoryPosition >= storiesCount - 1
    private fun isFirstStory() = currentStoryPosition <= 0

    init {
        initializeRootLayout()
    }

    private fun initializeRootLayout() {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
    }

    fun initializeStories(count: Int, position: Int) {
        // With zero stories nothing is built, and the index-based methods must not be called.
        if (count == 0) return
        storiesCount = count
        currentStoryPosition = position

        generateStories()
    }

    fun setListener(listener: ProgressBarStateListener) {
        this.listener = listener
    }

    fun next() {
        if (isLastStory()) {
            listener?.onAllStoriesComplete()
            return
        }
        // Cancelling sets the segment's cancel flag, so a segment skipped mid-run does not also
        // report its end and advance twice.
        progressViews[currentStoryPosition].setMax()
        progressViews[++currentStoryPosition].startProgress()
        listener?.onStoryChange(currentStoryPosition)
    }

    fun previous() {
        if (isFirstStory()) {
            progressViews[currentStoryPosition].apply {
                setMin()
                startProgress()
            }
            return
        }

        // Resets segments from the last down to the current one, so the running one stops; for
        // example, from position 2 of 4 it checks segments 3 and 2.
        for (i in storiesCount - 1 downTo currentStoryPosition) {
            progressViews[i].apply {
                if (isHaveProgress()) setMin()
            }
        }
        // Starting the earlier segment's animator runs it again from 0, replacing its full width.
        progressViews[--currentStoryPosition].startProgress()
        listener?.onStoryChange(currentStoryPosition)
    }

    fun pause() {
        progressViews[currentStoryPosition].pauseProgress()
    }

    fun resume() {
        progressViews[currentStoryPosition].resumeProgress()
    }

    /**
     * Segments stay in the layout and list, stopped and emptied, with their listeners removed.
     */
    fun destroy() {
        progressViews.forEach { storyProgressItem -> storyProgressItem.destroy() }
        currentStoryPosition = 0
        listener = null
    }

    private fun generateStories() {
        for (i in 0 until storiesCount) {
            progressViews += createProgressView().also(this::addView)
        }
        startFirstStory()
    }

    private fun startFirstStory() {
        progressViews[currentStoryPosition].startProgress()
        // This is posted, so a listener set right after initializeStories still receives the first
        // index.
        post { listener?.onStoryChange(currentStoryPosition) }

        // Segments before the starting one are shown full; for example, position 2 fills 0 and 1.
        if (currentStoryPosition == 0) return
        for (i in 0 until currentStoryPosition) {
            progressViews[i].setMax()
        }
    }

    private fun createProgressView(): StoryProgressView {
        return StoryProgressView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                1f
            ).apply {
                // Weight 1 on every segment splits the row evenly, and the side margins leave a
                // gap between segments.
                setMargins(PADDING_HORIZONTAL, 0, PADDING_HORIZONTAL, 0)
            }
            setAnimationListener(storiesCallback)
        }
    }


}

/*
 * Callbacks for scroll, pause and next or previous gestures on a story screen.
 */
package com.jalbemex.office.ui.activity.stories

interface StoryActivityStateListener {
    fun onScrollChange(isScroll: Boolean)
    fun onPauseChange(isPause: Boolean)
    fun onNextClick()
    fun onPreviousClick()
}

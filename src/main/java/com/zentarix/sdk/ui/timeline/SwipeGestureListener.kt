package com.zentarix.sdk.ui.timeline

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Turns a horizontal drag into timeline pans: dx is positive when the finger moves right.
 */
class SwipeGestureListener(private val actionHandler: TimelineActionHandler) : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (!actionHandler.isSwiping) actionHandler.onSwipingStart()
        actionHandler.onSwiping(-distanceX)
        return true
    }
}

/*
 * Receives swipe, scale and selection gestures and reports whether swiping or scaling is under
 * way.
 */
package com.zentarix.sdk.ui.timeline

interface TimelineActionHandler {
    fun onSwiping(dx: Float)
    fun onSwipingStart()
    fun onScaling(x0: Float, dx: Float, byUser: Boolean)
    fun onScalingStart()
    fun onInteractionFinished()
    fun onSelection(x0: Float)
    val isSwiping: Boolean
    val isScaling: Boolean
}

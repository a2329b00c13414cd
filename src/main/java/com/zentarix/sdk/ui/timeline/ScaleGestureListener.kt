/*
 * Turns pinch gestures into TimelineActionHandler scaling calls. onScaleBegin stores the focus X
 * and starting span and signals the start. Each onScale then reports the span change since the
 * previous event, anchored at that first focus and marked as user-driven.
 */
package com.zentarix.sdk.ui.timeline

import android.view.ScaleGestureDetector

class ScaleGestureListener(private val actionHandler: TimelineActionHandler) : ScaleGestureDetector.OnScaleGestureListener {

    private var focusX: Float = 0f
    private var spanPrev: Float = 0f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val currentSpan = detector.currentSpan
        val spanDelta = currentSpan - spanPrev
        spanPrev = currentSpan

        actionHandler.onScaling(focusX, spanDelta, true)

        // Returning false stops the detector from updating its own previous span; the per-event
        // delta is tracked here in spanPrev instead.
        return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        focusX = detector.focusX
        spanPrev = detector.currentSpan

        actionHandler.onScalingStart()

        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) = Unit
}

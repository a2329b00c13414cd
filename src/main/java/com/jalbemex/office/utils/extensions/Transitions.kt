/*
 * Wraps Material motion transitions around view changes. The inline helpers configure a
 * transition, call TransitionManager.beginDelayedTransition on the given root, then run the
 * supplied block, so the layout changes made in that block are what gets animated. Changes made
 * before beginDelayedTransition are not captured, so this order is required. addAxisAnimation only
 * starts the transition, so the caller must change the views right after it.
 */
package com.jalbemex.office.utils.extensions

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialFade
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis

inline fun containerTransform(
    root: ViewGroup,
    from: View,
    to: View,
    container: () -> Unit
) {
    val transitionSet = MaterialContainerTransform().apply {
        startView = from
        endView = to
        addTarget(endView!!)
        setPathMotion(MaterialArcMotion())
        scrimColor = Color.TRANSPARENT
    }

    TransitionManager.beginDelayedTransition(root, transitionSet)
    container()
}


inline fun sharedAxisTransition(
    root: ViewGroup,
    axis: Int = MaterialSharedAxis.Y,
    listener: MotionTransitionListener? = null,
    container: () -> Unit
) {
    val transition = MaterialSharedAxis(axis, true)
    // The optional listener is attached before the transition manager copies the transition.
    listener?.let { transition.addListener(it) }
    TransitionManager.beginDelayedTransition(root, transition)
    container()
}

inline fun fadeThroughTransition(
    viewGroup: ViewGroup,
    listener: MotionTransitionListener? = null,
    onBetweenTransition: () -> Unit
) {
    val transition = MaterialFadeThrough()
    listener?.let { transition.addListener(it) }
    TransitionManager.beginDelayedTransition(viewGroup, transition)
    onBetweenTransition()
}

/**
 * The given duration, 84 ms by default, replaces MaterialFade's own timing.
 */
inline fun fadeTransition(root: ViewGroup, duration: Long = 84L, container: () -> Unit) {
    val transition = MaterialFade().apply {
        this.duration = duration
    }
    TransitionManager.beginDelayedTransition(root, transition)
    container()
}

/**
 * The axis defaults to 2, which is MaterialSharedAxis.Z, and the direction is always forward.
 */
fun addAxisAnimation(container: ViewGroup, axis: Int = 2, duration: Long = 300L) {
    TransitionManager.beginDelayedTransition(
        container, MaterialSharedAxis(axis, true).apply {
            this.duration = duration
        }
    )
}

typealias MotionTransitionListener = androidx.transition.Transition.TransitionListener

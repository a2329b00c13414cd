/*
 * View animation helpers that show and hide views with fade, scale and slide, shake a view
 * sideways, and swap an ImageView icon by shrinking and regrowing it. The show and hide helpers
 * use view.tag as a shown flag (1 when shown, null when hidden). shake refuses to run while any
 * tag is set and tags the view itself while shaking, so these helpers share one slot. Hiding goes
 * through HideViewAfterAnimation, which sets GONE only when the animation ends without being
 * cancelled.
 */
package com.jalbemex.office.utils.extensions

import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sin

/**
 * Makes the group animate child size and position changes, not only children being added or
 * removed.
 */
fun ViewGroup.enableChangeTransition() {
    layoutTransition = LayoutTransition().apply {
        enableTransitionType(LayoutTransition.CHANGING)
    }
}

fun View.updateViewShow(
    show: Boolean,
    scale: Boolean = true,
    translate: Float = 0f,
    animated: Boolean = true,
    duration: Long = 340L,
    onDone: Runnable? = null
) {
    val animate = animated && parent != null
    // The ViewPropertyAnimator belongs to the view and keeps its listener between animations.
    // Clearing it stops a HideViewAfterAnimation left by an earlier hide from setting GONE at the
    // end of a show.
    animate().setListener(null).cancel()

    if (!animate) {
        visibility = if (show) View.VISIBLE else View.GONE
        // Only the non-animated path sets tag, which updateViewVisibility reads as the shown flag.
        tag = if (show) 1 else null
        alpha = 1f
        scaleX = if (scale && !show) 0f else 1f
        scaleY = if (scale && !show) 0f else 1f

        if (translate != 0f) {
            translationY = if (show) 0f else (-16).dpf * translate
        }
        onDone?.run()
    } else {
        if (show) {
            // Start values are reset only for a view that is not already visible, so a show that
            // interrupts a hide carries on from the current alpha and scale.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                alpha = 0f
                scaleX = if (scale) 0f else 1f
                scaleY = if (scale) 0f else 1f
                if (translate != 0f) {
                    translationY = (-16).dpf * translate
                }
            }

            // withEndAction runs onDone only when the animation finishes; an animation cancelled
            // by a later call skips it.
            animate()
                .alpha(1f)
                .scaleY(1f)
                .scaleX(1f)
                .apply { if (translate != 0f) this.translationY(0f) }
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(duration)
                .withEndAction(onDone)
                .start()
        } else {
            animate()
                .alpha(0f)
                .scaleY(if (scale) 0f else 1f)
                .scaleX(if (scale) 0f else 1f)
                .apply { if (translate != 0f) this.translationY((-16).dpf * translate) }
                .setListener(HideViewAfterAnimation(this))
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(duration)
                .withEndAction(onDone)
                .start()
        }
    }
}

fun View.updateViewGroupItemVisibility(
    show: Boolean,
    scaleFactor: Float = 1f,
    animated: Boolean = true,
    duration: Long = 150
) {
    if (this !is ViewGroup) return
    children.forEach { it.updateViewVisibility(show, scaleFactor, animated, duration) }
}

fun View.updateViewVisibility(
    show: Boolean,
    scaleFactor: Float = 1f,
    animated: Boolean = true,
    duration: Long = 150
) {
    val animate = animated && parent != null
    if (!animate) {
        animate().setListener(null).cancel()
        visibility = if (show) View.VISIBLE else View.GONE
        tag = if (show) 1 else null
        alpha = 1f
        scaleX = 1f
        scaleY = 1f
    } else {
        // tag guards against repeats: a second show while tag is 1, or a hide while it is null,
        // does nothing. The tag changes when the animation starts, not when it ends.
        if (show && tag == null) {
            animate().setListener(null).cancel()

            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                alpha = 0f
                scaleX = scaleFactor
                scaleY = scaleFactor
            }

            animate()
                .alpha(1f)
                .scaleY(1f)
                .scaleX(1f)
                .setDuration(duration)
                .start()

            tag = 1
        } else if (!show && tag != null) {
            animate().setListener(null).cancel()

            animate()
                .alpha(0f)
                .scaleY(scaleFactor)
                .scaleX(scaleFactor)
                .setListener(HideViewAfterAnimation(this))
                .setDuration(duration)
                .start()

            tag = null
        }
    }
}

fun shake(view: View?) {
    if (view == null || !view.isAttachedToWindow) return
    val dp = 2
    val dpf = dp.dpf

    val initialTranslationX = view.translationX
    // Any set tag, whether a running shake's "shake" or the 1 left by the show helpers, skips the
    // shake.
    if (view.tag != null) return

    ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 260
        interpolator = LinearInterpolator()

        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                view.tag = "shake"
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        addUpdateListener {
            val x = it.animatedValue as Float
            // x(1 - x) rises to 0.25 at the midpoint and is 0 at both ends, and sin(4πx) gives two
            // full swings, so the offset stays within ±dpf and comes back to the start.
            view.translationX =
                initialTranslationX + (dpf * x * (1 - x) * sin(x * 4 * Math.PI) * 4).toFloat()
        }

        addListener(object : Animator.AnimatorListener {
            // Restores the exact start position and frees the tag. A ValueAnimator also calls
            // onAnimationEnd after a cancel, so this runs then too.
            override fun onAnimationEnd(animation: Animator) {
                view.translationX = initialTranslationX
                view.tag = null
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }.start()
}

/**
 * When attached, each call adds a listener that cancels the view's animation on detach and then
 * removes itself. A detached view just has its pending animation cancelled.
 */
fun View.animateWithDetach(): ViewPropertyAnimator {
    if (!ViewCompat.isAttachedToWindow(this)) {
        animate().cancel()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // no-op
            }

            override fun onViewDetachedFromWindow(v: View) {
                this@animateWithDetach.removeOnAttachStateChangeListener(this)
                v.animate().cancel()
            }
        })
    }

    return animate()
}

fun ImageView.updateIcon(newIcon: Int) {
    updateIcon(ContextCompat.getDrawable(context, newIcon))
}

fun ImageView.updateIcon(newIcon: Drawable?) {
    if (parent == null) {
        setImageDrawable(newIcon)
        return
    } else if (drawable.asSame(newIcon)) return

    ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 150
        val changed = AtomicBoolean()

        addUpdateListener {
            val v = it.animatedValue as Float
            // Scale goes from 1 to 0.5 and back: v = 0.25 gives 0.75, and v = 0.5 gives 0.5.
            val scaleF = Math.abs(v - 0.5f) + 0.5f

            scaleX = scaleF
            scaleY = scaleF

            // The AtomicBoolean makes the swap happen once, on the first frame at or past the
            // midpoint, when the icon is smallest.
            if (v >= 0.5f && !changed.get()) {
                // toggle icon
                changed.set(true)
                setImageDrawable(newIcon)
            }
        }
    }.start()
}

/**
 * Compares rendered pixels, so two Drawable objects showing the same picture count as the same. A
 * null receiver never does.
 */
fun Drawable?.asSame(newDrawable: Drawable?): Boolean {
    val bitmap = this?.toBitmap()
    val newBitmap = newDrawable?.toBitmap()

    return bitmap != null && bitmap.sameAs(newBitmap)
}

/**
 * Hides [view] (GONE) when the animation it listens to ends; a cancelled animation leaves it.
 */
class HideViewAfterAnimation(private val view: View) : android.animation.AnimatorListenerAdapter() {
    private var cancelled = false

    /**
     * An animator reports onAnimationEnd after onAnimationCancel too, so this flag is what keeps a
     * cancelled hide from setting GONE.
     */
    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) view.visibility = View.GONE
    }
}

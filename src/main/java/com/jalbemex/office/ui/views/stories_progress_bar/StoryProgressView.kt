/*
 * Draws one story segment as a translucent white track holding a white bar whose width follows a
 * 10-second linear animator from 0 to 100. Each animated value goes to setProgress, which sizes
 * the bar as that percent of the measured width. The animator's pause, resume and natural end are
 * forwarded to the listener. A cancel sets a flag, so setMax, setMin and destroy stop the segment
 * without reporting an end. onSizeChanged rounds the track and the bar by the view's height.
 */
package com.jalbemex.office.ui.views.stories_progress_bar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnPause
import androidx.core.animation.doOnResume
import androidx.core.animation.doOnStart
import com.jalbemex.office.utils.extensions.getDp
import com.jalbemex.office.utils.extensions.setCornerRadius

class StoryProgressView @JvmOverloads constructor(context: Context, private val attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    private val TAG = "StoryProgressView"

    /**
     * The track and the bar use separate drawables, so the alpha set on the track does not dim the
     * bar.
     */
    private val DEFAULT_BACKGROUND = ColorDrawable(Color.WHITE)
    private var listener: StoryProgressAnimationCallback? = null
    private var isAnimationCancel = false
    private val PROGRESS_DEFAULT_BACKGROUND = ColorDrawable(Color.WHITE)
    private val PROGRESS_HEIGHT = 2.5f.getDp()
    private val PROGRESS_DURATION = 10000L
    private lateinit var progressView: View
    private lateinit var animation: ValueAnimator

    private fun getMaxSize() = this.measuredWidth
    private var timePercent = 0

    fun isHaveProgress() = timePercent != 0

    init {
        initializeRootLayout()
        initializeProgressView()
        initializeAnimator()
    }

    private fun initializeRootLayout() {
        background = DEFAULT_BACKGROUND.apply { alpha = 127 }
    }

    private fun initializeProgressView() {
        progressView = View(context).apply {
            // Width 0 means the bar starts empty; setProgress changes only its width.
            layoutParams = LayoutParams(0, PROGRESS_HEIGHT)
            background = PROGRESS_DEFAULT_BACKGROUND
        }.also(::addView)
    }

    private fun initializeAnimator() {
        animation = ValueAnimator.ofInt(0, 100).apply {
            duration = PROGRESS_DURATION
            interpolator = LinearInterpolator()
            addUpdateListener {
                val percent = it.animatedValue as Int
                setProgress(percent)
            }
            doOnCancel {
                isAnimationCancel = true
            }
            doOnPause { listener?.onStoryPause() }
            doOnResume { listener?.onStoryResume() }
            // Clearing the flag here lets a segment that was cancelled earlier report its end
            // again after a restart.
            doOnStart {
                isAnimationCancel = false
            }
            // ValueAnimator calls end listeners after a cancel too, so the flag keeps a cancel
            // from looking like a finished story.
            doOnEnd {
                if (!isAnimationCancel) listener?.onStoryEnd()
            }
        }
    }

    fun setAnimationListener(listener: StoryProgressAnimationCallback) {
        this.listener = listener
    }

    fun setMax() {
        // Cancelling first stops further animator updates from overwriting the fixed width.
        animation.cancel()
        setProgress(100)
    }

    fun setMin() {
        animation.cancel()
        setProgress(0)
    }

    /**
     * Each call runs the animator again from 0, restarting it if it is already running.
     */
    fun startProgress() {
        animation.start()
    }

    fun pauseProgress() {
        animation.pause()
    }

    fun resumeProgress() {
        animation.resume()
    }

    fun destroy() {
        // The listener is cleared first, so nothing is reported while the segment is stopped and
        // emptied.
        listener = null
        animation.cancel()
        setMin()
    }

    private fun setProgress(percent: Int) {
        // This is posted so measuredWidth is read after layout; timePercent therefore holds the
        // last applied value, not a pending one.
        post {
            val maxSize = getMaxSize()
            // For example, a width of 300 px at 40 percent gives 3 × 40 = 120 px.
            val newWidth = (maxSize /100f) * percent
            timePercent = percent
            progressView.apply {
                layoutParams = layoutParams.apply {
                    width = newWidth.toInt()
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The radius equals the full height, which gives both the track and the bar rounded ends.
        this.setCornerRadius(h.toFloat())
        progressView.setCornerRadius(h.toFloat())
    }
}

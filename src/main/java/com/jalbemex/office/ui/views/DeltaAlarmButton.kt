/*
 * Animated press-and-hold alarm button. Holding it grows the inner activateAlarmView over 3000 ms,
 * or shrinks it in reverse mode, while a coroutine counts a label down from 3. The supplied
 * callback fires only if the animation reaches its end with the count at zero. Releasing or
 * cancelling the touch stops both, resets the count and snaps the scale back. changeReverseState
 * must be called before setOnTouchAction, because the start and end scales are captured when the
 * touch action is installed.
 */
package com.jalbemex.office.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ViewAlarmButtonBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeltaAlarmButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * In reverse mode the view rests at maxValue and the hold shrinks it to 1.
     */
    private var reverse = false
    private val maxValue = 1.21f
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null
    /**
     * Steps from 3 to 0 once every 990 ms, so a full hold reaches 0 at 2970 ms, just before the
     * 3000 ms animation ends and the value is checked.
     */
    private var timer = 3
    /**
     * Set once the callback has fired and never cleared, so onEnd runs at most once per view.
     */
    private var alarmStart = false

    private val binding = ViewAlarmButtonBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_alarm_button, this, true)
    )

    fun changeTitle(title: String) {
        binding.title.text = title
    }

    fun changeReverseState(isReverse: Boolean) {
        reverse = isReverse
        // Only the reverse case sets the scale; passing false leaves the current scale as it is.
        if (reverse) {
            binding.activateAlarmView.scaleX = maxValue
            binding.activateAlarmView.scaleY = maxValue
        }
    }

    fun setOnTouchAction(onEnd: () -> Unit) {
        val animatorSet = AnimatorSet()
        // The pair is fixed here, so a later changeReverseState call does not change the direction
        // of this animator set.
        val (start, end) = if (!reverse) {
            1f to maxValue
        } else {
            maxValue to 1f
        }
        val scaleX = ObjectAnimator.ofFloat(binding.activateAlarmView, View.SCALE_X, start, end)
        val scaleY = ObjectAnimator.ofFloat(binding.activateAlarmView, View.SCALE_Y, start, end)
        animatorSet.playTogether(scaleX, scaleY)
        binding.alarmButton.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.alarmLayout.alpha = 1f
                    animatorSet.duration = 3000
                    animatorSet.start()
                    // Runs on the main dispatcher, so it may update timeView directly; it loops
                    // until cancelled on release or when the alarm fires.
                    job = scope.launch {
                        while (true) {
                            delay(990)
                            if (timer > 0) {
                                timer -= 1
                                binding.timeView.text = String.format("%s сек", timer)
                            }
                        }
                    }
                    // Clearing first keeps exactly one listener on the shared set, however many
                    // presses occur.
                    animatorSet.removeAllListeners()
                    animatorSet.addListener(object: Animator.AnimatorListener{
                        override fun onAnimationStart(animation: Animator) { }

                        override fun onAnimationEnd(animation: Animator) {
                            // Needs both a finished countdown and no earlier trigger; e.g. a
                            // release after 2000 ms ends the animation with timer at 1, so nothing
                            // fires.
                            if (timer == 0 && !alarmStart) {
                                alarmStart = true
                                onEnd.invoke()
                                job?.cancel()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) { }

                        override fun onAnimationRepeat(animation: Animator) { }
                    })
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.alarmLayout.alpha = 0.95f
                    animatorSet.cancel()
                    job?.cancel()
                    // Reset here so the next press counts from 3 again.
                    timer = 3
                    binding.timeView.text = String.format("%s сек", timer)
                    // Snaps to the resting scale of the current mode instead of animating back.
                    val endValue = if (reverse) {
                        maxValue
                    } else {
                        1f
                    }
                    binding.activateAlarmView.scaleX = endValue
                    binding.activateAlarmView.scaleY = endValue
                }
            }
            // Returning true consumes every event, which keeps the button receiving the up or
            // cancel event after the down.
            true
        }
    }
}

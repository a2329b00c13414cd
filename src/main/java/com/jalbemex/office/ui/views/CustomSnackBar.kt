/*
 * Shows an inflated snack bar layout and then hides it again. show makes it visible, waits
 * DELAY_ANIMATION, shrinks it to nothing on both axes, and finally resets it so the next call
 * starts over.
 */
package com.jalbemex.office.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ViewCustomSnackbarBinding

class CustomSnackBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val binding: ViewCustomSnackbarBinding =

        ViewCustomSnackbarBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_custom_snackbar, this, true)
        )

    fun show() {
        binding.snackBarLayout.visibility = View.VISIBLE

        AnimatorSet().run {
            // ofFloat with a single value animates from the view's current scale down to 0.
            val scaleX = ObjectAnimator.ofFloat(binding.snackBarLayout, SCALE_X, 0F)
            val scaleY = ObjectAnimator.ofFloat(binding.snackBarLayout, SCALE_Y, 0F)
            playTogether(scaleX, scaleY)
            // The bar stays at full size for these 2000 ms before the shrinking starts.
            startDelay = DELAY_ANIMATION
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Scale is set back to 1 after hiding, so the next show appears at full size
                // instead of staying invisible at scale 0.
                override fun onAnimationEnd(animation: Animator) {
                    binding.snackBarLayout.visibility = View.GONE
                    binding.snackBarLayout.scaleX = 1F
                    binding.snackBarLayout.scaleY = 1F
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    companion object {
        private const val DELAY_ANIMATION = 2000L
    }

}

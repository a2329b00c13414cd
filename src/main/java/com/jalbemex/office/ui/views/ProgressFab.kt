/*
 * Gives a floating action button a loading mode: its image is removed and a spinning drawable is
 * drawn at its centre. setLoadingState acts only when the requested state differs from the current
 * one. It either saves the current image, clears it and sets the flag, or restores the saved image
 * and clears the flag. During loading each onDraw draws the spinner, sets its level from the
 * drawing time and schedules the next frame.
 */
package com.jalbemex.office.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jalbemex.office.R

class ProgressFab @JvmOverloads constructor(
        private val context: Context,
        private val attributeSet: AttributeSet? = null
) : FloatingActionButton(context, attributeSet) {

    val isLoading get() = isLoading_

    private var isLoading_ = false
    private val loadingDrawable = RotateDrawable()
    private var oldDrawable: Drawable? = null

    init {
        initLoadingDrawable()
    }

    private fun initLoadingDrawable() {
        with(loadingDrawable) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_progressbar)
            // Unlike in ProgressButton, the spinner here keeps its full intrinsic size.
            setBounds(
                    0,
                    0,
                    intrinsicWidth,
                    intrinsicHeight
            )
        }
    }

    fun setLoadingState(state: Boolean){
        if (state && isLoading_) return
        if (!state && !isLoading_) return
        if (state) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun hideLoading() {
        returnOldButtonData()
        isLoading_ = false
    }

    private fun showLoading() {
        safeOldButtonData()
        clearButtonData()
        isLoading_ = true
    }

    private fun returnOldButtonData(){
        setImageDrawable(oldDrawable)
    }

    private fun clearButtonData(){
        setImageDrawable(null)
    }

    private fun safeOldButtonData(){
        oldDrawable = drawable
    }

    private fun drawLoadingDrawable(canvas: Canvas?) {
        if (canvas == null) return
        canvas.save()
        // This offsets the canvas by half the spinner's size from the view's centre, so the bounds
        // set in initLoadingDrawable end up centred.
        canvas.translate(
                (width / 2f) - (loadingDrawable.minimumWidth / 2f),
                (height / 2f) - (loadingDrawable.minimumHeight / 2f)
        )
        loadingDrawable.draw(canvas)
        canvas.restore()

        // This gives one full turn per second. A drawingTime of 2250 leaves 250, which is 0.25 of
        // MAX_LEVEL, so the level is 2500.
        val level = ((drawingTime % DURATION / DURATION) * MAX_LEVEL).toInt()
        loadingDrawable.level = level
        // Asking for another frame from inside onDraw keeps the spinner animating until isLoading_
        // turns false.
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isLoading_) {
            drawLoadingDrawable(canvas)
        }
    }

}

private const val TAG = "ProgressFab"
private const val DURATION = 1_000f
private const val MAX_LEVEL = 10_000

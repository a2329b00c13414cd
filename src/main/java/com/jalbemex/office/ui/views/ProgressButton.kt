/*
 * Turns a Material button into a loading indicator by hiding its label and compound drawables and
 * drawing a spinning drawable in their place. setLoadingState ignores calls that repeat the
 * current state. Entering loading saves the text and drawables and then clears them, and leaving
 * loading restores them. While loading, each onDraw paints the spinner centred, advances its
 * rotation from the drawing time and posts another frame, so the spinner keeps moving until
 * loading ends.
 */
package com.jalbemex.office.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import com.jalbemex.office.R

class ProgressButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : MaterialButton(context, attrs) {

    val isLoading get() = isLoading_

    private var isLoading_ = false
    private val loadingDrawable = RotateDrawable()
    /**
     * This stays empty until the first showLoading, so returnOldButtonData skips restoring
     * drawables before anything has been saved.
     */
    private var oldCompoundDrawables = arrayOf<Drawable?>()
    private var oldButtonText = ""

    init {
        initLoadingDrawable()
    }

    fun setLoadingState(state: Boolean) {
        if (state && isLoading_) return
        if (!state && !isLoading_) return
        if (state) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    fun setProgressTint(@ColorInt color: Int){
        loadingDrawable.setTint(color)
    }

    private fun initLoadingDrawable() {
        with(loadingDrawable) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_progressbar)
            // The bounds are the intrinsic size minus PADDING pixels, so the spinner is drawn
            // smaller than its resource.
            setBounds(
                    0,
                    0,
                    intrinsicWidth - PADDING,
                    intrinsicHeight - PADDING
            )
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
        text = oldButtonText
        if(oldCompoundDrawables.isNotEmpty()){
            setCompoundDrawables(
                    oldCompoundDrawables[0],
                    oldCompoundDrawables[1],
                    oldCompoundDrawables[2],
                    oldCompoundDrawables[3]
            )
        }
    }

    private fun clearButtonData(){
        text = ""
        setCompoundDrawables(
                null,
                null,
                null,
                null
        )
    }

    private fun safeOldButtonData(){
        oldButtonText = text.toString()
        oldCompoundDrawables = compoundDrawables.copyOf(4)
    }

    private fun drawLoadingDrawable(canvas: Canvas?) {
        if (canvas == null) return
        canvas.save()
        // This centres the shrunken bounds. With an intrinsic width of 96 the drawn width is 56,
        // so on a 200-pixel-wide button the x offset is 100 - 28 = 72.
        canvas.translate(
                (width / 2f) - ((loadingDrawable.minimumWidth - PADDING) / 2f),
                (height / 2f) - ((loadingDrawable.minimumHeight - PADDING) / 2f)
        )
        loadingDrawable.draw(canvas)
        canvas.restore()

        // This gives one turn per DURATION milliseconds. A drawingTime of 1050 leaves 350, and 350
        // / 700 = 0.5 gives level 5000, halfway through the RotateDrawable's range.
        val level = ((drawingTime % DURATION / DURATION) * MAX_LEVEL).toInt()
        loadingDrawable.level = level
        // Requesting a new frame from inside onDraw keeps the animation going for as long as
        // isLoading_ stays true.
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isLoading_) {
            drawLoadingDrawable(canvas)
        }
    }
}

private const val TAG = "ProgressButton"
private const val DURATION = 700f
private const val MAX_LEVEL = 10_000
private const val PADDING = 40

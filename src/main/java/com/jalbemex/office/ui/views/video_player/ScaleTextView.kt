/*
 * Draws a text label over a pill-shaped bar whose filled part and percent text follow a zoom
 * factor. Each assignment to factor invalidates the view. onDraw then derives the percent,
 * rewrites the text and paints a dimmed full-size rect and a lighter progress rect before the text
 * is drawn.
 */
package com.jalbemex.office.ui.views.video_player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.jalbemex.office.R
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getDp
import com.jalbemex.office.utils.extensions.setCornerRadius

class ScaleTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatTextView(context, attributeSet) {

    /**
     * A factor of 1 gives an empty bar and "0 %", and 5 fills the bar and shows "100 %". Values
     * outside that range give a negative width or a bar wider than the view.
     */
    var factor = 1f
        set(value) {
            field = value
            invalidate()
        }

    private val defaultBackgroundRect: RectF = RectF()
    private val progressBackgroundRect: RectF = RectF()

    private val defaultBackgroundPaint =
        Paint().apply {
            color = context.getColorCompat(R.color.backgroundColorsDark)
            alpha = 0x7F
        }
    private val progressBackgroundPaint =
        Paint().apply {
            color = context.getColorCompat(R.color.backgroundColorsSecondaryDark)
            alpha = 0x99
        }

    init {
        setPadding(getDp(2), getDp(3), getDp(2), getDp(3))
        setWillNotDraw(false)
    }

    /**
     * The parent must be a ViewGroup or the cast throws. Its width cancels out, so percent is
     * (factor - 1) / 4. For factor 2.5 that is 0.375: the text becomes "37 %" and the bar covers
     * 37.5% of this view's width.
     */
    private fun getCurrentProgressOffsetInPx(factor: Float): Float {
        val containerSize = (parent as ViewGroup).measuredWidth.toFloat()

        val percent = containerSize * (factor - 1) / (4 * containerSize)

        updateTextWithPercent(percent)

        return measuredWidth * percent
    }

    private fun updateTextWithPercent(percent: Float) {

        // toInt truncates, so 0.375 shows as 37 rather than 38.
        text = "${(percent * 100).toInt()} %"
    }

    override fun onDraw(canvas: Canvas) {
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        defaultBackgroundRect.set(0f, 0f, width, height)
        progressBackgroundRect.set(0f, 0f, getCurrentProgressOffsetInPx(factor), height)

        // Both rects are painted before super.onDraw so that the text lands on top of them.
        canvas.drawRect(defaultBackgroundRect, defaultBackgroundPaint)
        canvas.drawRect(progressBackgroundRect, progressBackgroundPaint)

        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Passes the full height as the corner radius, following every size change.
        setCornerRadius(h.toFloat())
    }

    init {
        setEms(4)
        setTextAlignment(TEXT_ALIGNMENT_CENTER)
    }
}

/*
 * Styles the picker on Android Q and later through public NumberPicker setters and draws its own
 * two divider bars with a chosen paint. Only getTextHeight still comes from the reflective parent
 * class.
 */
package com.jalbemex.office.ui.views.pickers.number_picker

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.jalbemex.office.utils.extensions.getDp

class DeltaNumberPickerDelegateNewApi(
    private val numberPicker: DeltaNumberPicker
) : DeltaNumberPickerDelegateOldApi(numberPicker) {
    private val dividerTopRect = Rect()
    private val dividerBottomRect = Rect()
    /**
     * Gray until setDividerColor is called.
     */
    private val dividerPaint = Paint().apply {
        color = Color.GRAY
    }

    override fun setTextColor(color: Int) = numberPicker.setTextColor(color)

    override fun setTextSize(size: Float) = numberPicker.setTextSize(size)

    /**
     * A public setter since API 29, which the owning picker checks before choosing this class.
     */
    override fun setDividerHeight(height: Int) = numberPicker.setSelectionDividerHeight(height)

    override fun getDividerHeight(): Int = numberPicker.selectionDividerHeight

    override fun setDividerColor(color: Int) {
        dividerPaint.color = color
    }

    /**
     * Example: a height of 540, a divider height of 6 and getDp turning 48 into 144 give a top bar
     * at 192..198 and a bottom bar at 348..354, both full width.
     */
    override fun measureDividers() {
        val totalHeight = numberPicker.measuredHeight
        val totalWidth = numberPicker.measuredWidth

        val topDividerTop = (totalHeight - DeltaNumberPickerDelegateNewApi.UNSCALED_DEFAULT_SELECTION_DIVIDERS_DISTANCE.getDp()) / 2 - getDividerHeight()
        val topDividerBottom = topDividerTop +  getDividerHeight()

        dividerTopRect.set(0, topDividerTop, totalWidth, topDividerBottom)

        val bottomDividerTop = topDividerTop + getDividerHeight() * 2 + DeltaNumberPickerDelegateNewApi.UNSCALED_DEFAULT_SELECTION_DIVIDERS_DISTANCE.getDp()
        val bottomDividerBottom = bottomDividerTop + getDividerHeight()

        dividerBottomRect.set(0, bottomDividerTop, totalWidth, bottomDividerBottom)
    }

    override fun drawDividers(canvas: Canvas) {
        // Called from onDraw after the wheel is drawn, so the bars sit on top of it.
        canvas.drawRect(dividerTopRect, dividerPaint)
        canvas.drawRect(dividerBottomRect, dividerPaint)
    }

    private companion object {
        const val UNSCALED_DEFAULT_SELECTION_DIVIDERS_DISTANCE = 48
    }
}

/*
 * Holds one cell's rectangle and selected flag and draws the cell onto a canvas. A selected cell
 * gets a translucent fill and an outline. An unselected cell draws a line only on each side the
 * caller flags.
 */
package com.jalbemex.office.ui.views.camera_detection_zone

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.jalbemex.office.R
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.dpf

class GridCell(
    val context: Context,
    val cellRectF: RectF
) {

    /**
     * Inset by half the stroke width on each side, so a stroke centred on this rectangle stays
     * inside the cell's bounds.
     */
    private val innerRectF = RectF(
        cellRectF.left + STROKE_HALF_WIDTH,
        cellRectF.top + STROKE_HALF_WIDTH,
        cellRectF.right - STROKE_HALF_WIDTH,
        cellRectF.bottom - STROKE_HALF_WIDTH
    )

    private val cellColor = context.getColorCompat(R.color.green)
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = cellColor
        strokeWidth = STROKE_WIDTH
    }

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        color = cellColor
        // 255 × 0.2 truncates to 51, about 20% opacity for the fill.
        alpha = (255f * 0.2f).toInt()
    }

    var isSelect = false

    fun getIntState() = if (isSelect) 1 else 0

    fun drawSelected(canvas: Canvas) {
        if (!isSelect) return
        canvas.drawRect(innerRectF, fillPaint)
        canvas.drawRect(innerRectF, strokePaint)
    }

    // Draws only the edges shared with selected neighbours
    fun drawUnselected(canvas: Canvas, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
        if (isSelect) return
        val halfStrokeWidth = STROKE_HALF_WIDTH
        if (left) {
            // Each line is extended by half a stroke at both ends, so adjoining lines meet at the
            // corners.
            canvas.drawLine(innerRectF.left, innerRectF.top - halfStrokeWidth, innerRectF.left, innerRectF.bottom + halfStrokeWidth, strokePaint)
        }

        if (right) {
            canvas.drawLine(innerRectF.right, innerRectF.top - halfStrokeWidth, innerRectF.right, innerRectF.bottom + halfStrokeWidth, strokePaint)
        }

        if (top) {
            canvas.drawLine(innerRectF.left - halfStrokeWidth, innerRectF.top, innerRectF.right + halfStrokeWidth, innerRectF.top, strokePaint)
        }

        if (bottom) {
            canvas.drawLine(innerRectF.left - halfStrokeWidth, innerRectF.bottom, innerRectF.right + halfStrokeWidth, innerRectF.bottom, strokePaint)
        }
    }

    companion object {
        /**
         * The width comes from dpf applied to 0.25, and both values are computed once and shared
         * by every cell.
         */
        private val STROKE_WIDTH = 0.25f.dpf
        private val STROKE_HALF_WIDTH = STROKE_WIDTH / 2F
    }
}

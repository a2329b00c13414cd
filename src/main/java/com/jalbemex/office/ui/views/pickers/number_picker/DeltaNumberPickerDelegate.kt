/*
 * The styling calls DeltaNumberPicker forwards, so each API level can reach the picker's text
 * paint and selection divider in its own way.
 */
package com.jalbemex.office.ui.views.pickers.number_picker

import android.graphics.Canvas

interface DeltaNumberPickerDelegate {
    fun getDividerHeight(): Int
    fun setDividerHeight(height: Int)
    fun getTextHeight(): Int

    fun setTextSize(size: Float)
    fun setTextColor(color: Int)

    fun setDividerColor(color: Int)
    fun measureDividers()

    fun drawDividers(canvas: Canvas)
}

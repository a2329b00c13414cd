/*
 * Styles the picker on versions before Q by reading and writing private NumberPicker fields
 * through reflection, using the field names kept in its companion. The getters catch any Throwable
 * and return 0, while the setters let reflection errors reach the caller. Divider measuring and
 * drawing are left empty, so only the platform's own divider shows, tinted by setDividerColor.
 */
package com.jalbemex.office.ui.views.pickers.number_picker

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.view.children

open class DeltaNumberPickerDelegateOldApi(private val numberPicker: NumberPicker) : DeltaNumberPickerDelegate {

    override fun setTextColor(color: Int) {
        // The private paint draws the wheel's numbers, and the child EditText shows the value
        // while it is typed, so both get the same color.
        val wheelSelectorField = NumberPicker::class.java.getDeclaredField(PRIVATE_WHEEL_FIELD)
        wheelSelectorField.isAccessible = true
        val wheelSelectorPaint = wheelSelectorField.get(numberPicker) as Paint
        wheelSelectorPaint.color = color


        for (view in numberPicker.children) {
            (view as? EditText)?.setTextColor(color)
        }
    }

    override fun setTextSize(size: Float) {
        val wheelSelectorField = NumberPicker::class.java.getDeclaredField(PRIVATE_WHEEL_FIELD)
        wheelSelectorField.isAccessible = true
        val wheelSelectorPaint = wheelSelectorField.get(numberPicker) as Paint
        wheelSelectorPaint.textSize = size

        // EditText.textSize is in sp, so the pixel size is divided by scaledDensity: 42 px at 3.0
        // becomes 14 sp, matching the paint.
        for (view in numberPicker.children) {
            (view as? EditText)?.textSize = size / numberPicker.context.resources.displayMetrics.scaledDensity
        }
    }

    override fun setDividerHeight(height: Int) {
        val shadesField = NumberPicker::class.java.getDeclaredField(PRIVATE_DIVIDER_HEIGHT_FIELD)
        shadesField.isAccessible = true
        shadesField.set(numberPicker, height)
    }

    override fun getDividerHeight(): Int {
        return try {
            val shadesField = NumberPicker::class.java.getDeclaredField(PRIVATE_DIVIDER_HEIGHT_FIELD)
            shadesField.isAccessible = true

            shadesField.get(numberPicker) as Int
        } catch (e: Throwable) {
            0
        }
    }

    override fun getTextHeight(): Int {
        return try {
            val wheelSelectorField = NumberPicker::class.java.getDeclaredField(PRIVATE_WHEEL_FIELD)
            wheelSelectorField.isAccessible = true
            val paint = wheelSelectorField.get(numberPicker) as Paint

            // Returns the paint's text size in pixels, truncated, not a measured line height.
            paint.textSize.toInt()
        } catch (e: Throwable) {
            0
        }
    }

    override fun setDividerColor(color: Int) {
        val shadesField = NumberPicker::class.java.getDeclaredField(PRIVATE_DIVIDER_DRAWABLE_FIELD)
        shadesField.isAccessible = true

        val shades = shadesField.get(numberPicker) as Drawable
        // Tints the divider drawable itself; the picker shows the new color on its next draw.
        shades.setTint(color)
    }

    override fun measureDividers() {
    }

    override fun drawDividers(canvas: Canvas) {
    }

    /**
     * Protected so subclasses can reach the same field names.
     */
    protected companion object {
        const val PRIVATE_WHEEL_FIELD = "mSelectorWheelPaint"
        const val PRIVATE_DIVIDER_HEIGHT_FIELD = "mSelectionDividerHeight"
        const val PRIVATE_DIVIDER_DRAWABLE_FIELD = "mSelectionDivider"
    }
}

/*
 * A NumberPicker whose text color, text size and selection divider are styled through a delegate
 * chosen once by API level: one for Android Q and later, another for older versions. Layout and
 * drawing call the delegate after the platform's own work. As a result, divider positions use the
 * final measured size, and the divider rects are painted over the wheel.
 */
package com.jalbemex.office.ui.views.pickers.number_picker

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.widget.NumberPicker
import androidx.annotation.ColorRes
import com.jalbemex.office.utils.extensions.getColorCompat

class DeltaNumberPicker(context: Context, attributeSet: AttributeSet? = null) :
    NumberPicker(context, attributeSet) {

    private var delegate: DeltaNumberPickerDelegate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        DeltaNumberPickerDelegateNewApi(this)
    } else {
        DeltaNumberPickerDelegateOldApi(this)
    }

    fun setTextColorRes(@ColorRes colorRes: Int) = setTextColorNew(context.getColorCompat(colorRes))

    fun setTextColorNew(color: Int) = delegate.setTextColor(color)

    @Suppress("SuperDeprecatedInvisible")
    @Deprecated(message = "old setter version, use setTextColorNew")
    override fun setTextColor(color: Int) = super.setTextColor(color)

    fun setDividerColor(color: Int) {
        delegate.setDividerColor(color)
        // Repaints so the new divider color shows at once.
        invalidate()
    }

    fun setDividerColorRes(@ColorRes colorRes: Int) = delegate.setDividerColor(context.getColorCompat(colorRes))

    fun setDividerHeight(height: Int) = delegate.setDividerHeight(height)

    override fun setTextSize(size: Float) = delegate.setTextSize(size)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        delegate.drawDividers(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        delegate.measureDividers()
    }
}

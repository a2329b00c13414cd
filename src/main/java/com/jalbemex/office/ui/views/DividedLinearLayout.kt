/*
 * Vertical LinearLayout that paints a thin separator line between consecutive children in its own
 * onDraw, using the theme separator color at 30% opacity. Two dimension attributes set the
 * horizontal insets of the lines. Because onDraw runs before the children are drawn, the children
 * paint over the lines where they overlap.
 */
package com.jalbemex.office.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.jalbemex.office.R
import com.jalbemex.office.utils.extensions.dpf
import com.jalbemex.office.utils.extensions.getColorFromAttr

class DividedLinearLayout : LinearLayout {

    private val ownerContext: Context
    private val attributeSet: AttributeSet?

    private val DIVIDER_HEIGHT = 1.dpf
    /**
     * Read through the View's context, which the super constructor has already set when this
     * initializer runs.
     */
    private val DIVIDER_COLOR = context.getColorFromAttr(R.attr.appSeparatorColor)
    private val DIVIDER_ALPHA = 0.3f

    private val dividerPaint = Paint()
    private val dividerRect = RectF()
    private var dividerPaddingStart = 0
    private var dividerPaddingEnd = 0

    @JvmOverloads
    constructor(
            context: Context,
            attributeSet: AttributeSet? = null
    ) : super(context, attributeSet) {
        // Stored before the init calls because initializeAttrs reads attributeSet.
        this.ownerContext = context
        this.attributeSet = attributeSet
        initializeRoot()
        initializeAttrs()
    }

    //region Initialization
    private fun initializeRoot() {
        // Without this a ViewGroup skips onDraw and no dividers would appear.
        setWillNotDraw(false)
        // Dividers are placed from child bottoms, which only stack in vertical orientation.
        orientation = VERTICAL

        dividerPaint.apply {
            style = Paint.Style.FILL
            flags = Paint.ANTI_ALIAS_FLAG
            color = DIVIDER_COLOR
            // Set after color, because assigning color also replaces the alpha; 0.3 × 255 = 76.5,
            // which truncates to 76.
            alpha = (DIVIDER_ALPHA * 255).toInt()
        }
    }

    private fun initializeAttrs() {
        // Without attributes both paddings stay 0 and the lines span the full width.
        val attributes = attributeSet ?: return

        ownerContext.obtainStyledAttributes(attributes, R.styleable.DividedLinearLayout).apply {
            // index 1: divider start padding
            dividerPaddingStart =
                    getDimensionPixelSize(
                            1,
                            dividerPaddingStart
                    )

            // index 0: divider end padding
            dividerPaddingEnd =
                    getDimensionPixelSize(
                            0,
                            dividerPaddingEnd
                    )

            recycle()
        }
    }
    //endregion

    //region Dispatch-Draw
    private fun drawDividers(canvas: Canvas) {
        // With n children, n − 1 lines are drawn, one under each child except the last.
        if (childCount < 2) return

        val halfDividerHeight = DIVIDER_HEIGHT / 2
        val dividerRadius = DIVIDER_HEIGHT
        val parentWidth = measuredWidth.toFloat()

        val start = dividerPaddingStart.toFloat()
        // E.g. a width of 400 px with paddings 16 and 24 gives a line from x 16 to x 376.
        val end = parentWidth - dividerPaddingEnd

        for (fixed in 0 until childCount - 1) {
            val currentChild = getChildAt(fixed)
            val bottom = currentChild.bottom.toFloat()
            // The rect is half the divider height tall and ends exactly at the child's bottom
            // edge, so it lies within the child's lower area.
            val top = bottom - halfDividerHeight

            dividerRect.apply {
                left = start
                right = end
                this.top = top
                this.bottom = top + halfDividerHeight
            }

            canvas.drawRoundRect(dividerRect,
                    dividerRadius,
                    dividerRadius,
                    dividerPaint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDividers(canvas)
    }
    //endregion
}

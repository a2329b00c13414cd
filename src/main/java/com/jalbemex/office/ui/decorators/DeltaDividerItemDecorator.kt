/*
 * Draws a thin horizontal divider over the content, along the bottom of each visible row except
 * the last child. Each line is inset by startOffset and endOffset pixels and uses the theme
 * separator color unless another color is passed.
 */
package com.jalbemex.office.ui.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalbemex.office.R
import com.jalbemex.office.utils.extensions.dpf
import com.jalbemex.office.utils.extensions.getColorFromAttr

class DeltaDividerItemDecorator(
    private val context: Context,
    private val startOffset: Int = 0,
    private val endOffset: Int = 0,
    @ColorInt private val color: Int = context.getColorFromAttr(R.attr.appSeparatorColor),
) : RecyclerView.ItemDecoration() {
    private val dividerPaint: Paint = Paint().apply {
        color = this@DeltaDividerItemDecorator.color
        strokeWidth = 0.5f.dpf
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.forEachIndexed { index, view ->
            if (index == parent.childCount - 1) return@forEachIndexed
            // The divider fades with its row. For example, a view alpha of 0.5 gives a paint alpha
            // of 127.
            dividerPaint.alpha = (view.alpha * 255).toInt()
            c.drawLine(
                view.left.toFloat() + startOffset,
                view.bottom + view.translationY,
                view.right.toFloat() - endOffset,
                view.bottom + view.translationY,
                dividerPaint
            )
        }
    }
}

/*
 * Draws an uppercase date header in a 64dp top gap above the first command row and above each row
 * whose day differs from the previous row's. getItemOffsets opens the gap and onDraw paints the
 * date into it, and both use the same test. Items come from the CommandsAdapter inside the
 * parent's ConcatAdapter, looked up by layout position.
 */
package com.jalbemex.office.ui.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.Command
import com.jalbemex.office.ui.fragments.commands.CommandsAdapter
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.dp
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.spf
import java.util.Date
import java.util.Locale

class CommandsRecyclerViewDecorator(
    private val context: Context,
) : RecyclerView.ItemDecoration() {

    private val dateTextRect = Rect()
    private val dateTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColorCompat(R.color.textColorSecondaryDark)
        textSize = 14f.spf
        letterSpacing = 0.0f
        pathEffect = null
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = (parent.layoutManager as LinearLayoutManager)
        val adapter = findAdapter(parent.adapter)
        for (i in 0 until parent.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val position = layoutManager.getPosition(child)
            // A position with no matching item returns from onDraw, so no header is drawn for any
            // remaining child in this pass.
            val item = adapter.items.getOrNull(position) ?: return
            val prevItem = adapter.items.getOrNull(position - 1)
            // needDrawDate is false when there is no previous item, so position 0 is checked
            // separately to give the first row its header.
            if (needDrawDate(item, prevItem) || position == 0) {
                drawDate(c, item.createAt, child)
            }
        }
    }

    private fun drawDate(canvas: Canvas, date: Date, view: View) {
        val text = date.formatString(DateFormat.DAY_FULL_MONTH_YEAR).uppercase(Locale.ROOT)
        dateTextPaint.getTextBounds(text, 0, text.length, dateTextRect)
        // The baseline sits 16dp above the row's top, inside the 64dp gap, and follows the row's
        // translation so the header moves with an animated row.
        canvas.drawText(
            text,
            16.dp + view.translationX,
            view.top + view.translationY - 16.dp,
            dateTextPaint
        )
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = findAdapter(parent.adapter)
        val layoutManager = parent.layoutManager ?: return
        val position = layoutManager.getPosition(view)
        val item = adapter.items.getOrNull(position) ?: return
        val prevItem = adapter.items.getOrNull(position - 1)
        if (needDrawDate(item, prevItem) || position == 0)
            outRect.top = 64.dp
    }

    /**
     * The parent's adapter must be a ConcatAdapter that holds a CommandsAdapter, or one of the
     * casts throws.
     */
    private fun findAdapter(adapter: RecyclerView.Adapter<*>?): CommandsAdapter {
        val concat = adapter as ConcatAdapter
        return concat.adapters.firstOrNull { it is CommandsAdapter } as CommandsAdapter
    }

    /**
     * Compares the day of month, month and year of the two creation dates. For example, 3 March
     * and 2 March of one year differ in day, so the later row gets a header. A null on either side
     * gives false.
     */
    private fun needDrawDate(item: Command?, prevItem: Command?) =
        item != null && prevItem != null &&
                (item.createAt.date != prevItem.createAt.date || item.createAt.month != prevItem.createAt.month ||
                        item.createAt.year != prevItem.createAt.year)
}

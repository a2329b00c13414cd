/*
 * Draws a grid of selectable cells and lets the user paint or erase them by touch, keeping the
 * result as a row-major string of 0 and 1 digits. initializeView and updateValues clear the cell
 * list and call calculateCells, which builds one GridCell per slot from the measured size. Each
 * new cell takes its state from the current cells or, when there are none, from values.
 * onSizeChanged rebuilds the cells at the new size and keeps their states, and touch handling and
 * save/restore all work on the same cell list.
 */
package com.jalbemex.office.ui.views.camera_detection_zone

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.jalbemex.office.utils.extensions.orFalse

class DetectionZoneGrid @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    var values: String = ""
        private set
    private val cellRectF = RectF()

    private var cells = emptyList<GridCell>()
    private var touchPoint = PointF()

    private var touchAction = TouchAction.DRAW
    private var isMoveEvent = false

    var isEditable = true
    var gridColumnCount = 0
        private set
    var gridRowCount = 0
        private set

    init {
        // A View's state is saved and restored only when it has an id, so one is generated here.
        id = generateViewId()
        isSaveEnabled = true
        isSaveFromParentEnabled = true
    }


    /**
     * calculateCells reads this to carry states into new cells; an empty cell list gives an empty
     * string.
     */
    val updatedValues get() = cells.joinToString(separator = "") { cell -> cell.getIntState().toString() }

    /**
     * Cells are rebuilt here from the given values, and again when the size changes or updateValues runs.
     */
    fun initializeView(rowCount: Int, columnCount: Int, values: String) {
        cells = emptyList()
        this.values = values
        this.gridColumnCount = columnCount
        this.gridRowCount = rowCount
        calculateCells()
        invalidate()
    }

    fun updateValues(values: String) {
        cells = emptyList()
        this.values = values
        calculateCells()
        invalidate()
    }

    /**
     * With row or column counts of 0 the loops add no cells, and before measuring every rectangle
     * has zero size.
     */
    private fun calculateCells() {
        val cellWidth = measuredWidth.toFloat() / gridColumnCount
        val cellHeight = measuredHeight.toFloat() / gridRowCount
        val cells = ArrayList<GridCell>().apply {
            for (row in 0 until gridRowCount) {
                for (column in 0 until gridColumnCount) {
                    val left = column * cellWidth
                    val top = row * cellHeight
                    cellRectF.set(left, top, (column + 1) * cellWidth, (row + 1) * cellHeight)
                    add(GridCell(context, RectF(cellRectF)))
                }
            }
        }
        // Current cell states win over the initial values once cells exist
        this.cells = cells.mapIndexed { index, gridCell ->
            val cellValue = updatedValues.ifBlank { values }.getOrNull(index)
            // Any character other than '1' leaves the cell unselected.
            gridCell.apply { isSelect = cellValue == '1' }
        }
    }

    private fun updateCellStateByPoint(point: PointF) {
        val touchCell = cells.firstOrNull { it.cellRectF.contains(point.x, point.y) } ?: return
        // The matching cell is changed in place inside the lambda: DRAW selects it and ERASE
        // clears it.
        cells.map {
            if (it.cellRectF == touchCell.cellRectF) {
                it.isSelect = touchAction == TouchAction.DRAW
                touchCell
            } else it
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        cells.forEachIndexed { index, it ->
            val leftN = index % gridColumnCount != 0 && cells.getOrNull(index - 1)?.isSelect.orFalse()
            val rightN = (index + 1) % gridColumnCount != 0 && cells.getOrNull(index + 1)?.isSelect.orFalse()
            // getOrNull gives null above the first row and below the last.
            val topN = cells.getOrNull(index - gridColumnCount)?.isSelect.orFalse()
            val bottomN = cells.getOrNull(index + gridColumnCount)?.isSelect.orFalse()
            it.drawSelected(canvas)
            it.drawUnselected(canvas, leftN, topN, rightN, bottomN)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateCells()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight: Int = MeasureSpec.getSize(heightMeasureSpec)
        // Takes the given sizes in any mode, so the UNSPECIFIED specs from CameraZonesView still
        // pass its computed width and height.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEditable) return super.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops parents such as a scroll container from taking over the drag until
                // ACTION_UP releases it.
                parent.requestDisallowInterceptTouchEvent(true)
                touchPoint.set(event.x, event.y)
                // Returning false for a press outside every cell means the rest of that gesture is
                // not delivered to this view.
                val touchCell = cells.firstOrNull { it.cellRectF.contains(touchPoint.x, touchPoint.y) } ?: return false
                // Starting on a selected cell erases, otherwise draws
                touchAction = if (touchCell.isSelect) TouchAction.ERASE else TouchAction.DRAW
                isMoveEvent = false
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                isMoveEvent = true
                updateCellStateByPoint(PointF(event.x, event.y))
                return true
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                // A drag has already changed cells during ACTION_MOVE. Only a tap without movement
                // applies the action at the press point, so tapping a selected cell clears it and
                // tapping an empty one selects it.
                if (isMoveEvent) {
                    isMoveEvent = false
                    return true
                }
                updateCellStateByPoint(touchPoint)
                return true
            }

            else -> return true
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()?.let { parcelable ->
            DetectionZoneGridSaveState(parcelable).apply {
                this.values = updatedValues
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = (state as? DetectionZoneGridSaveState) ?: return
        super.onRestoreInstanceState(savedState.superState)
        // The restored digits replace the cell states at the current row and column counts.
        savedState.values?.let { updateValues(it) }
    }

    private enum class TouchAction {
        DRAW, ERASE
    }
}

/*
 * Shows a bitmap as the view's background and lays a full-size DetectionZoneGrid over it, so the
 * grid cells cover the image. initializeView must run first, because it sets the image size, the
 * grid's row and column counts and the starting 0/1 string. After that, updateImage and
 * updateValues each replace only the image or only the cell states. onMeasure sizes both this view
 * and the grid from the stored image dimensions, and the grid rebuilds its cells whenever that
 * size changes.
 */
package com.jalbemex.office.ui.views.camera_detection_zone

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import com.jalbemex.office.R
import com.jalbemex.office.utils.extensions.getDrawableCompat
import com.jalbemex.office.utils.extensions.getScreenSize

class CameraZonesView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    private lateinit var gridLayout: DetectionZoneGrid

    private var imageWidth = 0
    private var imageHeight = 0

    var isGridInitialize = false
    private var editable: Boolean = true

    /**
     * Reads and writes go through to the grid, which ignores touches while this is false.
     */
    var isEditable: Boolean
        get() = gridLayout.isEditable
        set(value) {
            editable = value
            gridLayout.isEditable = value
        }

    val values get() = gridLayout.values
    val rowCount get() = gridLayout.gridRowCount
    val columnCount get() = gridLayout.gridColumnCount

    /**
     * Current cell states as a row-major string of 0 and 1 digits, one per cell, while values
     * keeps the last string passed in.
     */
    val updatedValues get(): String = gridLayout.updatedValues

    init {
        isSaveEnabled = true
        isSaveFromParentEnabled = true
        initializeGridLayout()
        // Random preview grid for the layout editor
        if (isInEditMode) {
            val values = buildString {
                // 396 digits fill the 18-row by 22-column grid passed below.
                repeat(396) { append((0..1).random().toString()) }
            }
            initializeView(
                context.getDrawableCompat(R.drawable.ic_check_alarm)!!.toBitmap(),
                values,
                18,
                22
            )
        }
    }

    private fun initializeGridLayout() {
        gridLayout = DetectionZoneGrid(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

        addView(gridLayout)
    }

    /**
     * values should hold rowCount × columnCount digits in row-major order. Missing digits leave
     * their cells unselected.
     */
    fun initializeView(image: Bitmap, values: String, rowCount: Int, columnCount: Int) {
        isGridInitialize = true
        imageWidth = image.width
        imageHeight = image.height
        // The grid may not be measured yet, so its cells can start at zero size; onSizeChanged
        // rebuilds them at the real size and keeps these states.
        gridLayout.initializeView(rowCount, columnCount, values)
        background = BitmapDrawable(resources, image)
        requestLayout()
    }

    fun updateImage(image: Bitmap) {
        imageWidth = image.width
        imageHeight = image.height
        background = BitmapDrawable(resources, image)
        requestLayout()
    }

    fun updateValues(values: String) {
        gridLayout.updateValues(values)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Before any image is set both sizes are 0, so the default FrameLayout measuring is used.
        if (imageHeight == 0 && imageWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Keep the image aspect ratio, but never exceed the screen height
        val screenHeight = context.getScreenSize().y
        val measuredWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
        // Height follows the image ratio by integer division, then is capped at the screen height:
        // a 640×480 image in a 1080-pixel width gives 1080·480/640 = 810.
        val measuredHeight = ((measuredWidth * imageHeight) / imageWidth).coerceAtMost(screenHeight)
        gridLayout.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED)
        )
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}

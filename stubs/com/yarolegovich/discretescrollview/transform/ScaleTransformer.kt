// Stand-in for com.yarolegovich.discretescrollview (DiscreteScrollView), which no registry serves:
// only the members the app calls, written for it.
package com.yarolegovich.discretescrollview.transform

import android.view.View
import kotlin.math.abs
import kotlin.math.min

/**
 * Where a scaled item keeps its fixed point.
 */
class Pivot private constructor() {
    enum class X { LEFT, CENTER, RIGHT }
    enum class Y { TOP, CENTER, BOTTOM }
}

/**
 * Scales each item by its distance from the centre: [maxScale] at the centre, down to [minScale]
 * one item width away and beyond.
 */
class ScaleTransformer private constructor(
    private val maxScale: Float,
    private val minScale: Float,
    private val pivotX: Pivot.X,
    private val pivotY: Pivot.Y,
) {
    /**
     * [position] is the item's offset from the centre in item widths: 0 centred, -1 one to the left.
     */
    fun transformItem(item: View, position: Float) {
        item.pivotX = when (pivotX) {
            Pivot.X.LEFT -> 0f
            Pivot.X.CENTER -> item.width / 2f
            Pivot.X.RIGHT -> item.width.toFloat()
        }
        item.pivotY = when (pivotY) {
            Pivot.Y.TOP -> 0f
            Pivot.Y.CENTER -> item.height / 2f
            Pivot.Y.BOTTOM -> item.height.toFloat()
        }
        val scale = maxScale - (maxScale - minScale) * min(abs(position), 1f)
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var maxScale = 1f
        private var minScale = 0.8f
        private var pivotX = Pivot.X.CENTER
        private var pivotY = Pivot.Y.CENTER

        fun setMaxScale(scale: Float) = apply { maxScale = scale }
        fun setMinScale(scale: Float) = apply { minScale = scale }
        fun setPivotX(pivot: Pivot.X) = apply { pivotX = pivot }
        fun setPivotY(pivot: Pivot.Y) = apply { pivotY = pivot }
        fun build() = ScaleTransformer(maxScale, minScale, pivotX, pivotY)
    }
}

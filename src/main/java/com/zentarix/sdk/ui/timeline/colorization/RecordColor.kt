/*
 * Wraps a list of color ints, which only ofColors can create.
 */
package com.zentarix.sdk.ui.timeline.colorization

@JvmInline
value class RecordColor private constructor(val colors: List<Int>) {
    companion object {
        fun ofColors(vararg colors: Int): RecordColor = RecordColor(colors.toList())
    }
}

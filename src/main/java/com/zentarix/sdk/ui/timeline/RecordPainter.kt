/*
 * Holds a start and end value with the Paint objects applied between them.
 */
package com.zentarix.sdk.ui.timeline

import android.graphics.Paint

data class RecordPainter(val start: Long, val end: Long, val paintList: List<Paint>)

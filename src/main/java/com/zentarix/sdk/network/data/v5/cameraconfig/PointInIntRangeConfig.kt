/*
 * Converts a config-and-state pair into an integer point within bounds, using the range's first
 * two numbers as bounds and an optional third as the step.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig

import kotlin.ranges.IntRange

data class PointInIntRangeConfig(
    val chosenPoint: Int,
    val range: IntRange,
    val granularity: Int?,
    val state: CameraConfigState
)

internal fun Pair<CameraConfig, CameraConfigState>?.asPointInIntRange(): PointInIntRangeConfig? {
    if (this == null) return null

    val point = this.first.value.numberToInt() ?: return null

    /**
     * Entries that don't convert are dropped before indexing, so positions count only converted
     * entries.
     */
    val range = this.first.range
        ?.mapNotNull { it.numberToInt() }
        ?.takeIf { it.size > 1 }
        ?.let { IntRange(it[0], it[1]) }
    range ?: return null

    val step = this.first.range
        ?.mapNotNull { it.numberToInt() }
        ?.getOrNull(2)

    return PointInIntRangeConfig(point, range, step, this.second)
}

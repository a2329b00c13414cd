/*
 * Converts a config-and-state pair into a typed current value, last known value and allowed values
 * through a caller-supplied mapper.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig

data class RangeConfig<T>(
    val value: T?,
    val lastKnownValue: T?,
    val range: List<T>,
    val state: CameraConfigState
)

internal fun <T> Pair<CameraConfig, CameraConfigState>.transformToRangeConfig(
    mapper: (Any?) -> T?
): RangeConfig<T>? {
    val currentValue = mapper(this.first.value) ?: return null
    val lastKnownValue = mapper(this.first.lastKnownValue)
    /**
     * A null current value or range yields null, a null last known value is kept, and range
     * entries that map to null are dropped.
     */
    val range = this.first.range
        ?.mapNotNull { mapper(it) }
        ?: return null

    return RangeConfig(currentValue, lastKnownValue, range, this.second)
}

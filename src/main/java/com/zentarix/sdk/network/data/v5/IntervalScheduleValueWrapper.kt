/*
 * Wraps a recording schedule mode as a single-field value.
 */
package com.zentarix.sdk.network.data.v5

data class IntervalScheduleValueWrapper(
    val mode: RecordingScheduleMode
)

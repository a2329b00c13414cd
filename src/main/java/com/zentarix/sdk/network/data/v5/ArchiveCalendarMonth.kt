/*
 * Gson model for the per-day coverage list under "calendar"; it may be null.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class ArchiveCalendarMonth(
        @SerializedName("calendar")
        val dailyCoverageValues: List<Int>?
)

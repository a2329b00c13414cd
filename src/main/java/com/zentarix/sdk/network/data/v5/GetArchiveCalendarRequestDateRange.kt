/*
 * Archive calendar request over a start and an end date given as strings, with an optional time
 * zone.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class GetArchiveCalendarRequestDateRange constructor(
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("end_date")
    val endDate: String,
    @SerializedName("timezone")
    val timezone: String?
)

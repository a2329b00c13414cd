/*
 * Archive calendar request for one month, with an optional time zone.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class GetArchiveCalendarRequest constructor(
    @SerializedName("month")
    val month: String,

    @SerializedName("timezone")
    val timezone: String?
) {
    /**
     * Year 2023 and month 7 yield "2023-7".
     */
    constructor(year: Int, month: Int, timezone: String? = null) : this("${year}-${month}", timezone)
}

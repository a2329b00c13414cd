/*
 * Gson model pairing one calendar entry's date with its coverage value.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ArchiveDateRangeResponseItem(
        @SerializedName("date")
        val date: Date,
        @SerializedName("coverage")
        val coverage: Int
)

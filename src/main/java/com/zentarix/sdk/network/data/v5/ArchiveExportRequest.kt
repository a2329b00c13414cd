/*
 * Gson request body giving an export time span as integer start and end times, with notification
 * on by default.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class ArchiveExportRequest(
        @SerializedName("start_time")
        val startTime: Int,
        @SerializedName("end_time")
        val endTime: Int,
        @SerializedName("_need_notify")
        val isNeedToSendNotification: Boolean = true,
)

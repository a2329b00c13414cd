/*
 * Holds two Long values, startTime and endTime, which Gson writes under start_time and end_time.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class ExportVideoRequest(

    @SerializedName("end_time")
    val endTime: Long,

    @SerializedName("start_time")
    val startTime: Long
)

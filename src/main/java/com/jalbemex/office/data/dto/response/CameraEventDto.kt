/*
 * One camera event from JSON: numeric id, event type string and date string.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class CameraEventDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("event_type") val type: String?,
    @SerializedName("dt") val date: String?
)

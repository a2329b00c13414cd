/*
 * Gson request body carrying an alarm id and an object id under snake_case keys.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class PushAlarmStatusRequest(
    @SerializedName("alarm_id")
    val alarmId: Int,
    @SerializedName("object_id")
    val objectId: String,
)

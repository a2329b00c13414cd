/*
 * Gson model of a push alarm status reply with two nullable flags, cancel_available and success.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class PushAlarmStatusDto (
        @SerializedName("cancel_available")
        val cancelAvailable: Boolean?,
        @SerializedName("success")
        val success: Boolean?
)

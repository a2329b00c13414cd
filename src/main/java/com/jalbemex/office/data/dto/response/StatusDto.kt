/*
 * Gson model of a status reply; unlike QueueStatusDto, status_code is read here as a nullable Int.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class StatusDto (
        @SerializedName("status")
        val status: String?,
        @SerializedName("status_code")
        val statusCode: Int?
)

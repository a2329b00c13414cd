/*
 * Gson model of a queue status reply, where status_code arrives as a string.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

open class QueueStatusDto (
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("status_code")
        val statusCode: String? = null
)

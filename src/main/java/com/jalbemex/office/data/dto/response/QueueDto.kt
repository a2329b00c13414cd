/*
 * Gson model holding one nullable queue string read from the queue key.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

class QueueDto (
        @SerializedName("queue")
        val queue: String?
)

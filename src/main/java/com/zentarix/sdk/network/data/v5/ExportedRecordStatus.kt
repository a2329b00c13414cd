package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Export request processing status
 */
enum class ExportedRecordStatus(val value: String) {
    /**
     * Request added to processing queue
     */
    @SerializedName("in_queue")
    IN_QUEUE("in_queue"),

    /**
     * Request is being processed
     */
    @SerializedName("in_progress")
    IN_PROGRESS("in_progress"),

    /**
     * Export request processed and ready
     */
    @SerializedName("ready")
    READY("ready"),

    /**
     * Export request processing failed or its status is unknown
     */
    @SerializedName("error/unknown")
    ERROR_OR_UNKNOWN("error/unknown")
}

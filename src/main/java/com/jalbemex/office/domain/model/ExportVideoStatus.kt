/*
 * Maps export status strings to enum constants, where every failure state's value starts with
 * "error/".
 */
package com.jalbemex.office.domain.model

enum class ExportVideoStatus(val value: String) {
    IN_QUEUE("in_queue"),
    IN_PROGRESS("in_progress"),
    READY("ready"),
    SERVER_OFFLINE("error/server_offline"),
    NO_VIDEO_IN_INTERVAL("error/no_video_in_requested_interval"),
    UNKNOWN("error/unknown");

    companion object {
        /**
         * A null or unmatched status string falls back to UNKNOWN.
         */
        fun getByValue(status: String?) = values().find { it.value == status } ?: UNKNOWN
    }
}

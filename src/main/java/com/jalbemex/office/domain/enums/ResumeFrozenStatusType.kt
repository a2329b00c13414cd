/*
 * Turns a possibly missing status reply into one resume state, chosen by its numeric status code.
 */
package com.jalbemex.office.domain.enums

import com.jalbemex.office.data.dto.response.StatusDto

enum class ResumeFrozenStatusType {
    ERROR,
    STATUS_QUEUE,
    IN_QUEUE,
    PROCESSING,
    SUCCESSFULLY,
    UNKNOWN,
    ;

    companion object {
        fun getByStatus(status: StatusDto?): ResumeFrozenStatusType {
            if (status == null) {
                return ERROR
            }

            // Codes 0 and 1 give ERROR and 2 to 4 map in order; any other code gives STATUS_QUEUE
            // only when the status text is present and blank, so code 7 with "" gives
            // STATUS_QUEUE, while code 7 with null text gives UNKNOWN.
            return when (status.statusCode) {
                0, 1 -> ERROR
                2 -> IN_QUEUE
                3 -> PROCESSING
                4 -> SUCCESSFULLY
                else -> if (status.status?.isBlank() == true) STATUS_QUEUE else UNKNOWN
            }
        }
    }
}

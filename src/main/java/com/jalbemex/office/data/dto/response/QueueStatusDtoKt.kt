/*
 * Converts a queue status reply to QueueStatus.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.QueueStatus

/**
 * A null or non-numeric code maps to -1, so "ok" gives -1 and "200" gives 200; a missing status
 * becomes empty.
 */
fun QueueStatusDto?.toQueueStatus() = QueueStatus(
        status = this?.status ?: "",
        statusCode = this?.statusCode?.toIntOrNull() ?: -1
)

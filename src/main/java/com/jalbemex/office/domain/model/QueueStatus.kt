/*
 * Immutable pairing of a status text with its integer status code.
 */
package com.jalbemex.office.domain.model

data class QueueStatus(
    val status: String,
    val statusCode: Int
)

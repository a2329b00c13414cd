package com.jalbemex.office.domain.model

/**
 * The server's "detail" message.
 */
data class Detail(
    val detail: String
)

package com.jalbemex.office.domain.model

/**
 * The auth token the server hands out on login; null when the response had none.
 */
data class Key(
    val key: String?
)

/*
 * Request body with one boolean; no annotation, so Gson writes the key as "agreed".
 */
package com.jalbemex.office.data.dto.request

/**
 * Calling the constructor with no arguments yields agreed = true.
 */
data class SigningPersonalDataRequest(
    val agreed: Boolean = true,
)

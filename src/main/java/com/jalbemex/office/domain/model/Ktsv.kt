/*
 * Data class wrapping a single string field named success.
 */
package com.jalbemex.office.domain.model

data class Ktsv(
    val success: String
)

/*
 * Immutable pair of an integer code and a message that may be null.
 */
package com.jalbemex.office.domain.model

data class PersonActionResult(
    val code: Int,
    val message: String?
)

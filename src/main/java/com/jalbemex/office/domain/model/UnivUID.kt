/*
 * Pairs a result string with a qquuid value.
 */
package com.jalbemex.office.domain.model

data class UnivUID(
    val result: String,
    val qquuid: String
)

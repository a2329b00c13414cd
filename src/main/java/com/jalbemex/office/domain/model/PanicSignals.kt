/*
 * Wraps a list of Signal values as one panic signals result.
 */
package com.jalbemex.office.domain.model

data class PanicSignals(
    val signals: List<Signal>
)

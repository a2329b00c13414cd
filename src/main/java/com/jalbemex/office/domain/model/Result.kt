package com.jalbemex.office.domain.model

/**
 * One page of facility events.
 */
data class Result(
    val results: List<Event>
)

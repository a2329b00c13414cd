package com.jalbemex.office.domain.model

/**
 * One page of a paged list: the total count, the links to the next and previous pages ("" when
 * there is none) and the items of this page.
 */
data class Main<T>(
    val count: Int,
    val next: String,
    val previous: String,
    val results: List<T>
)

/*
 * Paging metadata: limit and offset, next and previous strings, total count.
 */
package com.jalbemex.office.domain.model

data class Meta(
    val limit: Int,
    val next: String,
    val offset: Int,
    val previous: String,
    val totalCount: Int
)

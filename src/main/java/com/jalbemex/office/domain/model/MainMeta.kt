/*
 * Generic page of objects of type T with paging Meta and catLink.
 */
package com.jalbemex.office.domain.model

data class MainMeta<T>(
    val meta: Meta,
    val catLink: String,
    val objects: List<T>
)

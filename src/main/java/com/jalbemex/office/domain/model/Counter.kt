/*
 * Wraps a single integer count as an immutable value.
 */
package com.jalbemex.office.domain.model

class Counter(
    val counter:Int
)

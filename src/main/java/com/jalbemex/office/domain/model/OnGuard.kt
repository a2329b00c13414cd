/*
 * Pairs an integer status with its description; instances compare by identity, not by value.
 */
package com.jalbemex.office.domain.model

class OnGuard (
    val status: Int,
    val description: String
)

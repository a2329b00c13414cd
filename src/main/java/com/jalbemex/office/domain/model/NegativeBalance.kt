/*
 * Contract and sum strings plus a mutable wasShowed flag, false by default.
 */
package com.jalbemex.office.domain.model

class NegativeBalance(
    val contract: String,
    val sum: String,
    var wasShowed: Boolean = false
)

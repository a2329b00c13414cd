/*
 * Card data with an auto-payment count; only id is mutable and has a default.
 */
package com.jalbemex.office.domain.model

data class Card(
    var id: String = "",
    val panu: String,
    val autoPaymentCount: Int,
    val date: String,
    val type: String,
    val pan: String
)

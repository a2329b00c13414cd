/*
 * Holds one contract as plain data. Only id, balance and fee are mutable and have defaults, so
 * they can be set after the object is built.
 */
package com.jalbemex.office.domain.model

data class Contract(
    var id: Int = 0,

    val clientType: String,
    val extNumber: String,
    val number: String,
    val updatedAt: String,
    val expireData: String,
    val startDate: String,
    val clientName: String,
    val nodeName : String,

    val mayPayOnline: Boolean,
    val restored: Boolean,
    val locked: Boolean,
    val autopayed: Boolean,
    val astate: Int,
    val aclass: Int,

    var balance: String? = null,
    var fee: String? = null,
)

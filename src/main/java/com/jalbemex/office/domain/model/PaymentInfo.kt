/*
 * Describes one payment record; amount and the header flag, which defaults to false, stay mutable.
 */
package com.jalbemex.office.domain.model

data class PaymentInfo(var amount: String,
                   val date: String,
                   val desc: String,
                   val doc: String,
                   val type: Int,
                   var isNeedHeader: Boolean = false)

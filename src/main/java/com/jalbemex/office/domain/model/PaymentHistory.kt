/*
 * Pairs one payment record with its optional, nullable payment-methods data.
 */
package com.jalbemex.office.domain.model

data class PaymentHistory(val paymentMethods: PaymentMethods?,
                          val listPaymentInfo: PaymentInfo)

/*
 * Pairs the merchant's API key with the body of one payment order.
 */
package app.helpers

import spay.sdk.domain.model.request.PaymentOrderRequestBody

data class PaymentOrderRequest(val apiKey: String, val body: PaymentOrderRequestBody)

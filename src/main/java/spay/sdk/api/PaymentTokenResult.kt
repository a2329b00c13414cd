/*
 * Outcome of acquiring a payment token: either the token string or a merchant error.
 */
package spay.sdk.api

sealed class PaymentTokenResult {

    data class Success(
        val paymentToken: String,
    ) : PaymentTokenResult()

    /** Represents error during acquiring token */
    data class Error(
        val merchantError: MerchantError,
    ) : PaymentTokenResult()
}

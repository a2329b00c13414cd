// Stand-in for the SPay payment SDK (not served by any registry): the payment that the SDK's
// order job sends. It holds what it is given; the stand-in issues no token itself.
package spay.sdk.domain.model

data class PaymentModel(
    val authorization: String,
    val merchantLogin: String,
    val orderId: String,
    val paymentToken: String
)

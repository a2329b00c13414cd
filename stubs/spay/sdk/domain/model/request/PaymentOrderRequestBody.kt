// Stand-in for the SPay payment SDK (not served by any registry): the body of a payment order
// request.
package spay.sdk.domain.model.request

data class PaymentOrderRequestBody(
    val operationId: String,
    val merchantLogin: String,
    val orderId: String,
    val paymentToken: String,
    val metaInfoParams: Map<String, String?>
)

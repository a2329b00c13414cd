/*
 * Builds a payment order from the payment model and stored order data, then sends it through the
 * owner's gateway on the IO dispatcher. A BNPL feature option picks which credentials are used.
 */
package app.helpers

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import spay.sdk.domain.model.PaymentModel
import spay.sdk.domain.model.request.PaymentOrderRequestBody

internal class PaymentOrderJob(private val owner: PaymentRepository2, private val paymentModel: PaymentModel) {
    suspend fun run() {
        val ip = owner.tokenProvider.getToken(Dispatchers.IO)
        val metaInfoParams = mapOf("ip" to ip)

        with(paymentModel) {
            // When the option is true, the stored merchant credentials supply the key and login.
            // False, a missing feature or a missing option falls back to the model's values, and a
            // non-Boolean option makes the cast throw.
            val isDensVersionEnabled = owner.featureRegistry.features[PaymentTag.BNPL]?.getOption(FeatureOption.Key.BY_USER) as Boolean?
            val apiKey = isDensVersionEnabled?.let { enabled ->
                if (enabled) {
                    owner.sPayDataContract.merchantCredentials().apiKey
                } else authorization
            } ?: authorization
            val merchantLogin = isDensVersionEnabled?.let { enabled ->
                if (enabled) {
                    owner.sPayDataContract.merchantCredentials().merchantLogin
                } else merchantLogin
            } ?: merchantLogin
            // The stored order id wins over the model's when it is non-null. The UUID loses its
            // four hyphens, giving a 32-character operation id.
            val request = PaymentOrderRequest(
                apiKey = apiKey,
                body = PaymentOrderRequestBody(
                    operationId = UUID.randomUUID()
                        .toString()
                        .replace("-", ""),
                    merchantLogin = merchantLogin,
                    orderId = owner.sPayDataContract.orderId() ?: orderId,
                    paymentToken = paymentToken,
                    metaInfoParams = metaInfoParams
                )
            )
            owner.paymentGateway.execute(request, Dispatchers.IO)
        }
    }
}

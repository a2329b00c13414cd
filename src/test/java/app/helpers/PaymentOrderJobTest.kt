/*
 * Runs PaymentOrderJob on a PaymentRepository2 built by its factory and collects in sent every
 * PaymentOrderRequest the gateway receives. By default the model supplies key, login, order id and
 * token. The contract's key, login and order id take their place only when the catalog holds a
 * BNPL handler whose user flag is true.
 */
package app.helpers

import app.helpers.BnplFeatureHandlerImpl.FeatureUpdate
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import spay.sdk.domain.model.PaymentModel

class PaymentOrderJobTest {

    private val sent = mutableListOf<PaymentOrderRequest>()
    private val model = PaymentModel("model-key", "model-login", "order-1", "token-1")

    /** A repository as its Dagger factory builds it, with a BNPL handler when byUser is given. */
    private fun repository(byUser: Boolean?, contractOrderId: String?): PaymentRepository2 {
        // With byUser null the catalog has no BNPL entry at all; otherwise PaymentTag.BNPL maps to
        // a handler whose user flag is byUser.
        val features = if (byUser == null) emptyMap() else
            mapOf(PaymentTag.BNPL to BnplFeatureHandlerImpl().apply { applyUpdate(FeatureUpdate.EnabledByUser(byUser)) })
        val gateway = object : PaymentGateway {
            override suspend fun execute(request: PaymentOrderRequest, context: CoroutineContext) {
                sent += request
            }
        }
        // The token provider answers with an IP address, which the request carries in
        // metaInfoParams under ip.
        val ip = object : TokenProvider {
            override suspend fun getToken(context: CoroutineContext) = "10.0.0.5"
        }
        val catalog = object : FeatureCatalog {
            override val features = features
        }
        return PaymentRepositoryFactory(
            provider(StorageImpl()), provider(FakeContract(contractOrderId)), provider(object : CardSource {}),
            provider(object : TransferSource {}), provider(object : LimitSource {}), provider(object : AccountSource {}),
            provider(gateway), provider(object : LogSink {}), provider(object : SessionSource {}), provider(ip),
            provider(object : BankSource {}), provider(ScreenModel()), provider(object : TokenSource {}),
            provider(RecordingReducer()), provider(object : RetryPolicy {}), provider(catalog),
            provider(object : ItemSource {}), provider(MenuSource(object : MenuDataSource {}))
        ).get() as PaymentRepository2
    }

    @Test
    fun orderCarriesTheModelsCredentialsTokenAndClientIp() = runBlocking {
        PaymentOrderJob(repository(byUser = null, contractOrderId = null), model).run()
        val request = sent.single()
        assertEquals("model-key", request.apiKey)
        assertEquals("model-login", request.body.merchantLogin)
        assertEquals("order-1", request.body.orderId)
        assertEquals("token-1", request.body.paymentToken)
        assertEquals(mapOf("ip" to "10.0.0.5"), request.body.metaInfoParams)
        // operationId must be 32 lowercase hex characters.
        assertTrue(request.body.operationId.matches(Regex("[0-9a-f]{32}")))
    }

    @Test
    fun bnplChosenByUserTakesTheContractsCredentialsAndOrder() = runBlocking {
        // The first run sends the contract's key, login and order-9; the second, with the flag
        // false, keeps the model's values.
        PaymentOrderJob(repository(byUser = true, contractOrderId = "order-9"), model).run()
        PaymentOrderJob(repository(byUser = false, contractOrderId = null), model).run()
        assertEquals(listOf("contract-key", "model-key"), sent.map { it.apiKey })
        assertEquals(listOf("contract-login", "model-login"), sent.map { it.body.merchantLogin })
        assertEquals(listOf("order-9", "order-1"), sent.map { it.body.orderId })
    }
}

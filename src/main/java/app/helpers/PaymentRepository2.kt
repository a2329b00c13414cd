package app.helpers

import kotlin.coroutines.CoroutineContext

/**
 * The checkout SDK's payment repository; PaymentOrderJob reads its token provider, features,
 * data contract and gateway.
 */
class PaymentRepository2(
    sdkStorage: SdkStorage,
    val sPayDataContract: DataContract,
    cardSource: CardSource,
    transferSource: TransferSource,
    limitSource: LimitSource,
    accountSource: AccountSource,
    val paymentGateway: PaymentGateway,
    logSink: LogSink,
    sessionSource: SessionSource,
    val tokenProvider: TokenProvider,
    bankSource: BankSource,
    screenModel: ScreenModel,
    tokenSource: TokenSource,
    sdkReducer: SdkReducer,
    retryPolicy: RetryPolicy,
    val featureRegistry: FeatureCatalog,
    itemSource: ItemSource,
    menuSource: MenuSource
)

/** Gives the client's IP address that a payment order carries. */
interface TokenProvider {
    suspend fun getToken(context: CoroutineContext): String?
}

/** Sends a payment order to the payment server. */
interface PaymentGateway {
    suspend fun execute(request: PaymentOrderRequest, context: CoroutineContext)
}

/** The feature handlers by payment kind. */
interface FeatureCatalog {
    val features: Map<PaymentTag, FeatureHandler>
}

enum class PaymentTag {
    BNPL
}

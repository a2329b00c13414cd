package app.helpers

import javax.inject.Provider
import kotlinx.coroutines.flow.flowOf

fun <T> provider(value: T) = Provider { value }

/** A merchant's data contract with fixed answers; orderId is the contract's own order id. */
class FakeContract(private val orderId: String? = null) : DataContract {
    override fun orderScreenData() = flowOf<OrderScreenData?>(null)
    override fun orderNumber() = "42"
    override fun orderId() = orderId
    override fun netAddSource() = "7"
    override fun appName() = "shop"
    override fun merchantCredentials() = MerchantCredentials("contract-key", "contract-login")
}

/** Records the metric events sent to it. */
class RecordingSink : EventSink {
    val events = mutableListOf<AnalyticsName>()
    override fun sendEvent(event: AnalyticsName, screen: ScreenName, action: MetricAction) {
        events += event
    }

    override fun send(
        analyticsName: AnalyticsName, requestMode: RequestMode, interactionType: InteractionType,
        params: Map<String, String>?, count: Int?, payload: String?, inputSource: String?
    ) {
        events += analyticsName
    }
}

/** Records the actions reduced. */
class RecordingReducer : SdkReducer {
    val actions = mutableListOf<SPayAction>()
    override fun reduce(action: SPayAction) {
        actions += action
    }
}

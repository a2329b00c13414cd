package app.helpers

/**
 * The state of the payment in progress.
 */
interface SPayStorage {
    val paymentState: PaymentState
}

data class PaymentState(val outcomeState: OutcomeState? = null, val selectedCard: PaymentToolInfo? = null)

/**
 * What the payment ended in; the helpers screen shows a HelpersState.
 */
sealed class OutcomeState {
    data class HelpersState(val data: HelpersData) : OutcomeState()
}

data class HelpersData(val banners: List<Banner>?)

data class Banner(val text: String?, val deeplink: String?, val iconUrl: String?, val type: String?)

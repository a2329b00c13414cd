/*
 * Backs the helpers screen. It turns the stored helpers outcome into banner items and computes
 * hints from the selected card's balance. It also maps screen events to metrics, navigation and
 * deeplinks. Banners are built once in init, while hints arrive later from a coroutine. The card
 * response and logo flows only run while something collects them.
 */
package app.helpers

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.helpers.BnplAnalyticsEvent as MetricEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.SPaySdkApp
import spay.sdk.api.SPayHelpers
import timber.log.Timber

internal class HelpersViewModel @Inject constructor(
    metricUtil: MetricUtil,
    sPayDataContract: SPayDataContract,
    clearSdkUtil: ClearSdkUtil,
    sPaySdkReducer: SPaySdkReducer,
    sPayStorage: SPayStorage,
    helperManager: HelperManager
) : BaseViewModel(
    metricUtil = metricUtil,
    sPayDataContract = sPayDataContract,
    clearSdkUtil = clearSdkUtil,
    sPaySdkReducer = sPaySdkReducer
) {

    val reducer: SPaySdkReducer = sPaySdkReducer

    /**
     * Card list from the order-screen data. It is null until a collector appears and the upstream
     * emits, and also whenever the data or its card response is null.
     */
    val cardsResponse = sPayDataContract.orderScreenData()
        .mapLatest { state -> state?.listOfCardsResponseBody }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        )
    private val _banners = MutableStateFlow<List<LabelledItem>>(emptyList())
    val banners = _banners.asStateFlow()
    private val _hints = MutableStateFlow<List<HintItem>>(emptyList())
    val hints = _hints.asStateFlow()
    /**
     * Holds the deeplink from the last OpenDeeplink event, wrapped in ConsumableEvent. It is null
     * until the first such event.
     */
    private val _deeplink = MutableStateFlow<ConsumableEvent<Uri>?>(null)
    val deeplink = _deeplink.asStateFlow()

    /**
     * Emits only after a non-null card response arrives, reading the logo from the SDK config on
     * each emission. It starts as null.
     */
    val logoState = cardsResponse.filterNotNull().map {
        LogoData(logo = SPaySdkApp.instance.config?.images?.logoIcon)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null
    )

    init {
        // Throws IllegalStateException during construction unless the stored outcome is the
        // helpers state. This keeps the cast below from failing.
        check(sPayStorage.paymentState.outcomeState is OutcomeState.HelpersState) {
            "Wrong Outcome state: ${sPayStorage.paymentState}"
        }
        (sPayStorage.paymentState.outcomeState as OutcomeState.HelpersState).data.banners?.let { data ->
            val iterator = data.filter { it.type != SPayHelpers.DEBIT_CARD.tag }
            // A single banner is shown as the primary one, several as secondary ones
            _banners.value = banners.value + iterator.map {
                // Debit-card banners are dropped before the count is taken. With two banners, one
                // of them a debit card, the remaining one becomes primary. Null text, deeplink,
                // icon or type become empty strings.
                if (iterator.size == 1) LabelledItem.PrimaryBannerItem(
                    it.text ?: "", it.deeplink ?: "", it.iconUrl ?: "", it.type ?: ""
                ) else LabelledItem.SecondaryBannerItem(
                    it.text ?: "", it.deeplink ?: "", it.iconUrl ?: "", it.type ?: ""
                )
            }
        }

        viewModelScope.launch {
            // Only the first snapshot is read, so later order-data updates do not recompute hints.
            val cards = sPayDataContract.orderScreenData().first()?.listOfCardsResponseBody
            // Balance of the card currently selected in storage
            val availableAmount = cards?.paymentToolInfo?.find {
                // Null when the order data has no card response or no card matches the selected card
                // number; the converter receives that null.
                it.cardNumber == sPayStorage.paymentState.selectedCard?.cardNumber
            }?.amountData?.amount?.toLong()

            val hints = helperManager.getHints(
                money = AmountConverter.convert(availableAmount),
                outcomeState = sPayStorage.paymentState.outcomeState
            )
            Timber.d("helperManager.getHints(): $hints")
            // Replaces the whole hint list, keeping only each hint's title and subtitle.
            _hints.value = hints.map { HintItem(title = it.title, subtitle = it.subtitle) }
        }
    }

    fun handleEvent(event: HelpersEvent) {
        when (event) {
            HelpersEvent.CloseClick -> {
                metricUtil.sendEvent(MetricEvent.TOUCH_CANCEL, ScreenName.HELPERS_VIEW, MetricAction.TOUCH)
                reducer.reduce(SPayAction.Close)
            }

            HelpersEvent.RemoveHint -> {
                // Removes the hint currently first in the list. Because minus drops a single equal
                // element, only one of two equal hints goes per event.
                if (hints.value.isNotEmpty()) {
                    viewModelScope.launch {
                        _hints.value = _hints.value.minus(hints.value.first())
                    }
                }
            }

            HelpersEvent.ViewAppeared -> metricUtil.sendEvent(
                MetricEvent.LC_NO_MAIN_HELPERS_VIEW_APPEARED,
                ScreenName.HELPERS_VIEW,
                MetricAction.LCStart
            )

            HelpersEvent.ViewDisappeared -> metricUtil.sendEvent(
                MetricEvent.LC_NO_MAIN_HELPERS_VIEW_DISAPPEARED,
                ScreenName.HELPERS_VIEW,
                MetricAction.LCEnd
            )

            is HelpersEvent.OpenDeeplink -> {
                // The deeplink is published before the close action is reduced. Items of the SBP
                // type count as a transfer metric, and any other type counts as a card.
                _deeplink.value = ConsumableEvent(Uri.parse(event.item.deeplink))
                metricUtil.sendEvent(
                    if (event.item.type == SPayHelpers.SBP.tag) MetricEvent.TOUCH_MAKE_TRANSFER else MetricEvent.TOUCH_MAKE_CARD,
                    ScreenName.HELPERS_VIEW,
                    MetricAction.TOUCH
                )
                reducer.reduce(SPayAction.Close)
            }

            HelpersEvent.ShowDetails -> {
                // Navigates to the main helpers route instead of closing.
                reducer.reduce(SPayAction.ShowScreen(ScreenRoute.MainHelpers))
            }

            else -> {

            }
        }
    }
}

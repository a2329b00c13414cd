/*
 * Builds HelpersViewModel through PaymentSessionFactory from a storage holding the outcome under
 * test. It checks which banners and hints the model exposes, and what opening a banner's deeplink
 * sends to the recording sink and reducer.
 */
package app.helpers

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import spay.sdk.api.SPayHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpersViewModelTest {

    private val sink = RecordingSink()
    private val reducer = RecordingReducer()
    private val moneyAsked = mutableListOf<String>()
    /**
     * Records the money argument of every getHints call and answers with one fixed item.
     */
    private val hintManager = object : HelperManager {
        override fun getHints(money: String, outcomeState: OutcomeState?): List<LabelledItem> {
            moneyAsked += money
            return listOf(object : LabelledItem {
                override fun getTitle() = "Top up"
                override fun getSubtitle() = "to pay by card"
            })
        }
    }

    private fun viewModel(outcome: OutcomeState?): HelpersViewModel {
        // The outcome reaches the view model only through StorageImpl.paymentState; with a null
        // outcome, building through get() throws.
        val storage = StorageImpl().apply { paymentState = PaymentState(outcome) }
        return PaymentSessionFactory(
            provider(sink), provider(FakeContract()), provider(object : ClearSdkUtil {}),
            provider(reducer), provider(storage), provider(hintManager)
        ).get() as HelpersViewModel
    }

    @Test
    fun showsBannersAndHintsAndOpensABannersDeeplink() {
        val banners = listOf(
            Banner("Card", "app://card", "card.png", SPayHelpers.DEBIT_CARD.tag),
            Banner("Transfer", "app://sbp", "sbp.png", SPayHelpers.SBP.tag)
        )
        val vm = viewModel(OutcomeState.HelpersState(HelpersData(banners)))

        // Of the DEBIT_CARD and SBP banners, only the SBP one is shown, as one PrimaryBannerItem;
        // getHints was called once, with an empty money string.
        val shown = vm.banners.value.single() as LabelledItem.PrimaryBannerItem
        assertEquals("Transfer", shown.title)
        assertEquals(listOf(HintItem("Top up", "to pay by card")), vm.hints.value)
        assertEquals(listOf(""), moneyAsked)

        // Opening that banner publishes its link as a Uri, sends TOUCH_MAKE_TRANSFER and reduces
        // Close.
        vm.handleEvent(HelpersEvent.OpenDeeplink(shown))
        assertEquals(Uri.parse("app://sbp"), vm.deeplink.value!!.value)
        assertEquals(listOf<AnalyticsName>(BnplAnalyticsEvent.TOUCH_MAKE_TRANSFER), sink.events)
        assertEquals(listOf<SPayAction>(SPayAction.Close), reducer.actions)
    }

    @Test
    fun otherOutcomeStatesAreRefused() {
        assertThrows(IllegalStateException::class.java) { viewModel(null) }
    }
}

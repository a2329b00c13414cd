/*
 * Drives the payment screens end to end under Robolectric. Each test starts from sign-in and PIN
 * creation, taps through the bottom navigation, and checks both what the screens show and what the
 * backend object recorded. The private helpers build on each other. openTab switches tab after the
 * PIN, paymentTab adds a wait for the seed contract's row, and history goes on to the history list
 * and waits for its three rows. Dialog views are found in the navigation host's child fragment
 * manager by taking the last DialogFragment, so a test waits until the dialog is up before reading
 * its views.
 */
package com.jalbemex.office.start

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalbemex.office.R
import com.jalbemex.office.ui.dialogs.ActSentDialog
import com.jalbemex.office.ui.dialogs.PaymentSuccessDialog
import com.jalbemex.office.ui.views.RequisiteField
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.formatString
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The payment jobs D1, D2 and D5 to D10, each driven from the start through the screens against the stand-in. */
class PaymentJobsTest : StartHarness() {

    /** Signs in, creates the PIN and opens the bottom navigation's [tab]. */
    private fun openTab(tab: Int) {
        createPin()
        activity.findViewById<View>(tab)!!.performClick()
        // Running the main looper lets the click's navigation happen before waitForScreen starts
        // polling for the new destination.
        shadowOf(Looper.getMainLooper()).idle()
        waitForScreen(tab)
    }

    /** The Payment tab with the seed contract's row loaded. */
    private fun paymentTab() {
        openTab(R.id.paymentFragment)
        // The tab can be on screen before the contracts load, so waiting on the row's text keeps
        // later reads off an empty row.
        waitFor("the contract row") { view<TextView>(R.id.contractView).text.contains("A-1001") }
    }

    /** The dialog fragment on top of the screens (a bottom sheet of the graph or one a screen shows). */
    private fun <T : View> dialogView(id: Int): T = activity.supportFragmentManager
        .findFragmentById(R.id.fragmentContainerView)!!.childFragmentManager.fragments
        .filterIsInstance<DialogFragment>().last().requireView().findViewById(id)!!

    /** The payment history's rows on screen. */
    private fun rows(): List<View> =
        view<RecyclerView>(R.id.historyList).let { list -> List(list.childCount) { list.getChildAt(it)!! } }

    /** The view [id] of the history's row [row]. */
    private fun <T : View> row(row: Int, id: Int): T = rows()[row].findViewById(id)!!

    /** The seed contract's payment history, loaded. */
    private fun history() {
        paymentTab()
        click(R.id.historyButton)
        waitForScreen(R.id.paymentHistoryFragment)
        // Three is the size of the seed history, and the tests below index rows 0 to 2 on that
        // basis; the count only covers rows laid out as children of the list.
        waitFor("the payments") { rows().size == 3 }
    }

    @Test
    fun d1_contractWithBalanceAndTheAddContractRow() {
        paymentTab()
        // Amounts are shown with a decimal comma, so the seed balance reads as 1500,00.
        assertTrue(view<TextView>(R.id.balanceButton).text.contains("1500,00"))
        assertTrue(view<TextView>(R.id.feeView).text.contains("900,00"))
        // A positive height shows the add-contract row is laid out, not merely present in the
        // layout.
        assertTrue(view<View>(R.id.addContractCard).height > 0)
        screenshot("d1-payment")
        click(R.id.addContractCard)
        waitForScreen(R.id.addContractFragment)
        linkContract()
        click(R.id.closeButton)
        waitForScreen(R.id.mainFragment)
        // The Payment tab shows the contracts again, not the flow's last screens.
        activity.findViewById<View>(R.id.paymentFragment)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitForScreen(R.id.paymentFragment)
        waitFor("the contract row") { view<TextView>(R.id.contractView).text.contains("A-1001") }
    }

    @Test
    fun d2_payByCardOrSbpOnTheBankPage() {
        paymentTab()
        click(R.id.balanceButton)
        // The options get their taps once the contract's methods arrive; SBP is offered for the seed contract.
        waitFor("the payment methods") { dialogView<View>(R.id.sbpCardView).hasOnClickListeners() }
        assertEquals(View.VISIBLE, dialogView<View>(R.id.sbpCardView).visibility)
        assertEquals(View.VISIBLE, dialogView<View>(R.id.bankCardCardView).visibility)
        dialogView<View>(R.id.sbpCardView).performClick()
        waitForScreen(R.id.payFragment)
        type(R.id.amountInputText, "900")
        click(R.id.payButton)
        waitForScreen(R.id.webViewFragment)
        // single() fails if paying created no order or more than one.
        val order = backend.bankPage.orders.values.single()
        assertEquals(listOf("A-1001", "900", "SBP"), listOf(order.contract, order.amount, order.method))
        // The bank page address is built from the order's id, and the WebView must have loaded
        // exactly that.
        val page = "https://pay.bank.example/pay/${order.id}/"
        assertEquals(page, shadowOf(view<WebView>(R.id.webView)).lastLoadedUrl)
        // The backend log writes requests without the scheme, so the prefix is dropped before
        // searching it.
        assertTrue(backend.log.contains("GET ${page.removePrefix("https://")} 200"))
        // Back from the bank's page stays on the pay screen.
        activity.onBackPressedDispatcher.onBackPressed()
        waitForScreen(R.id.payFragment)
        // Waiting a second and then checking the screen name catches any late navigation away from
        // the pay screen.
        settle(1000)
        assertEquals("payFragment", screenName())
        // Still one order, so going back did not place the payment a second time.
        assertEquals(1, backend.bankPage.orders.size)
    }

    @Test
    fun d5_invoiceForThreeMonths() {
        paymentTab()
        click(R.id.requestPaymentButton)
        waitFor("the period dialog") { dialogView<View>(R.id.monthsThreeButton).isShown }
        dialogView<View>(R.id.monthsThreeButton).performClick()
        dialogView<View>(R.id.requestButton).performClick()
        // The safe cast gives null while some other dialog is latest, so waitFor keeps polling
        // instead of failing.
        waitFor("the sent dialog") { (ShadowDialog.getLatestDialog() as? PaymentSuccessDialog)?.isShowing == true }
        // The month is taken from today's date, so the expectation follows the clock; the triple
        // must equal the only invoice the backend recorded.
        assertEquals(Triple("1", Date().formatString(DateFormat.MONTH_FULL_YEAR), 2), backend.invoices.single())
    }

    @Test
    fun d6_historyFilteredByDate() {
        history()
        click(R.id.filterButton)
        waitForScreen(R.id.filterHistoryFragment)
        click(R.id.startLayout)
        // The cast fails at once if tapping the start field did not open a date picker.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar months count from 0, so this picks 1 January of the current year.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR), 0, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling delivers the picked date to the filter screen before Apply is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        click(R.id.applyButton)
        waitForScreen(R.id.paymentHistoryFragment)
        // Last year's payment is left out; this year's two stay.
        waitFor("this year's payments") { rows().size == 2 }
    }

    @Test
    fun d7_emailTheActOfACharge() {
        history()
        // Only the charge (ptype 2) has an act to send.
        assertEquals(listOf(true, false, false), rows().indices.map { row<View>(it, R.id.sendActLayout).isShown })
        row<View>(0, R.id.sendActLayout).performClick()
        waitFor("the act sent dialog") { (ShadowDialog.getLatestDialog() as? ActSentDialog)?.isShowing == true }
        // The log line carries the method, host and path, and the status; the path is expected to
        // hold the ids 1 and 2.
        assertTrue(backend.log.contains("POST lk2.service.example/api/payments-send-avr/1/2/ 200"))
    }

    @Test
    fun d8_turnOffAutopay() {
        history()
        val card = row<View>(0, R.id.contractCard)
        // The card is only shown once the autopay data has arrived, so it is waited for before its
        // number is read.
        waitFor("the autopay card") { card.isShown }
        assertEquals("****1234", row<TextView>(0, R.id.contractNumber).text.toString())
        // Rows 1 and 2 must not offer the disable button; only the first row carries the autopay
        // card.
        assertEquals(listOf(false, false), listOf(1, 2).map { row<View>(it, R.id.disableButton).isShown })
        screenshot("d8-autopay")
        row<View>(0, R.id.disableButton).performClick()
        // Row 0 is looked up afresh on each poll because the list may rebind its rows after the
        // change.
        waitFor("the autopay card to go") { !row<View>(0, R.id.contractCard).isShown }
        // The backend no longer holds an autopay for the seed contract.
        assertFalse("A-1001" in backend.autopays)
    }

    @Test
    fun d9_contractBankDetails() {
        paymentTab()
        click(R.id.requisitesButton)
        waitForScreen(R.id.requisitesFragment)
        // Waiting for the INN value means the requisites have loaded before the titles and the
        // other field are compared.
        waitFor("the requisites") { view<RequisiteField>(R.id.innField).text == "7700000000" }
        assertEquals("INN", view<RequisiteField>(R.id.innField).title)
        assertEquals(listOf("Correspondent account", "30100000000000000000"),
            view<RequisiteField>(R.id.corrAccountField).let { listOf(it.title, it.text) })
        screenshot("d9-requisites")
    }

    @Test
    fun d10_savedBankCards() {
        openTab(R.id.moreFragment)
        click(R.id.profileCard)
        waitForScreen(R.id.profileFragment)
        click(R.id.profileCardView)
        waitForScreen(R.id.bankCardFragment)
        val list = view<RecyclerView>(R.id.cardList)
        // The list view is captured once, and its child count is polled as cards load or are
        // removed.
        waitFor("the two cards") { list.childCount == 2 }
        screenshot("d10-cards")
        list.getChildAt(0)!!.findViewById<View>(R.id.iconDeleteCardView)!!.performClick()
        waitFor("one card left") { list.childCount == 1 }
        // Deleting the first card leaves only the card keyed 7002 in the backend.
        assertEquals(setOf("7002"), backend.cards.keys)
        assertTrue(view<View>(R.id.menuButton).isShown)
        click(R.id.menuButton)
        // screenName reports the current destination, which becomes the info dialog after the menu
        // tap.
        waitFor("the info dialog") { screenName() == "infoDialog" }
    }
}

/*
 * Drives the app from sign-in to the steps that an account's pending redirect value sends it to,
 * and also covers the signed-documents list. Each test checks both the screens shown and the
 * backend's records. signInRedirected sets the redirect on the backend account before the login
 * flow starts, so the sign-in answer already carries it, and then waits for the screen that value
 * leads to. Most tests end by asserting that the account's redirect is empty again, which shows
 * the backend counted the step as finished.
 */
package com.jalbemex.office.start

import android.content.ClipboardManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.jalbemex.office.R
import com.jalbemex.office.ui.fragments.support.document.info.DocumentInfoFragment
import com.jalbemex.office.ui.views.checkbox.DeltaCheckbox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The documents and contract jobs G1 to G5: the steps that the server's redirect after sign-in asks for, and the signed documents. */
class ContractJobsTest : MoreHarness() {

    /**
     * The account is looked up again on every read, and the double bang fails the test at once if
     * the backend holds no account for that email.
     */
    private val user get() = backend.accounts[Backend.USER_EMAIL]!!

    private fun signInRedirected(redirect: String, screen: Int) {
        user.redirect = redirect
        startToLogin()
        signIn()
        waitForScreen(screen)
    }

    @Test
    fun g1_redirectAfterSignInAndSkippingTheStep() {
        signInRedirected("create-agreement-pep", R.id.contractAgreeFragment)
        click(R.id.cancelButton)
        waitForScreen(R.id.pinCodeFragment)
        // Even cancelling leaves the redirect empty, so skipping the step is recorded the same way
        // as completing it.
        assertEquals("", user.redirect)
    }

    @Test
    fun g2_signThePersonalDataConsent() {
        signInRedirected("signing-personal-data-consent", R.id.licenseAgreementFragment)
        val consent = view<DeltaCheckbox>(R.id.licenseCheckBox)
        val text = consent.text as Spanned
        assertTrue(text.toString().isNotBlank())
        // The first link is the personal data document.
        text.getSpans(0, text.length, ClickableSpan::class.java).first().onClick(consent)
        // idle lets the main-thread work queued by the span's click run before the wait for the
        // document screen.
        idle()
        waitForScreen(R.id.documentInfoFragment)
        // The document screen must have been opened with the personal data document's address,
        // which the fragment exposes as url.
        assertEquals("https://www.vendor.example/docs/personal-data/", (screen() as DocumentInfoFragment).url)
        activity.onBackPressedDispatcher.onBackPressed()
        waitForScreen(R.id.licenseAgreementFragment)
        click(R.id.licenseCheckBox)
        click(R.id.nextButton)
        waitForScreen(R.id.pinCodeFragment)
        assertEquals("", user.redirect)
    }

    @Test
    fun g3_signAContractWithAnSmsCode() {
        signInRedirected("create-agreement-pep", R.id.contractAgreeFragment)
        click(R.id.dateInputView)
        // This is a function rather than a value because the picker fragment is added only after
        // the click, so each call looks it up again by its tag.
        val picker = { screen().childFragmentManager.findFragmentByTag("ContractAgreeDatePicker") as MaterialDatePicker<*>? }
        waitFor("the date picker") { picker()?.view != null }
        // Confirming without choosing accepts the picker's preselected date, since the test needs
        // only some date in the field.
        picker()!!.requireView().child<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
        waitFor("the date") { view<TextView>(R.id.dateInputView).text.isNotEmpty() }
        // The contract link opens the contract from that date.
        view<DeltaCheckbox>(R.id.licenseCheckBox).let { box ->
            (box.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).first().onClick(box) }
        }
        idle()
        waitForScreen(R.id.documentInfoFragment)
        // This passes only once the backend has logged a successful fetch under that path, so
        // reaching the document screen alone is not enough.
        waitFor("the contract") { backend.log.any { it.startsWith("GET lk2.office.example/api/create-agreement-pep/") && it.endsWith(" 200") } }
        activity.onBackPressedDispatcher.onBackPressed()
        waitForScreen(R.id.contractAgreeFragment)
        click(R.id.licenseCheckBox)
        click(R.id.nextButton)
        waitForScreen(R.id.contractAgreeConfirmFragment)
        // Six zeros are typed first to bring up the wrong-code error, and the real code is then
        // taken from the last SMS the backend issued.
        type(R.id.codeInputView, "000000")
        waitFor("the wrong code") { view<TextInputLayout>(R.id.inputLayout).error == "Wrong code." }
        type(R.id.codeInputView, backend.lastSmsCode()!!)
        waitForScreen(R.id.contractAgreeSuccessFragment)
        assertEquals("", user.redirect)
        click(R.id.closeButton)
        waitForScreen(R.id.pinCodeFragment)
    }

    @Test
    fun g4_linkAContractWithThePhoneAndAnSmsCode() {
        signInRedirected("add", R.id.addContractFragment)
        linkContract()
        // linkContract is expected to leave that contract number among the account's agreements.
        assertTrue("12345678901" in user.agreements)
        // Signed in already: Close leads to the main screen.
        click(R.id.closeButton)
        waitForScreen(R.id.mainFragment)
    }

    @Test
    fun g5_mySignedDocumentsCopyTheLink() {
        toMore()
        click(R.id.documentsView)
        waitForScreen(R.id.myDocumentsFragment)
        // This opens the actions of the first signed document, and the root is passed as a
        // function so it is read at the time of the tap.
        tapRow({ screen().requireView() }, R.id.recyclerView, 0, R.id.moreButton)
        waitFor("the actions") { dialogView().child<View>(R.id.copyButton).isShown }
        dialogView().child<View>(R.id.copyButton).performClick()
        idle()
        // The clipboard's first item holds the copied text, and the double bangs fail the test if
        // nothing was copied.
        val copied = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied.isNotEmpty())
        val shownId = view<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .child<TextView>(R.id.idTextView).text.toString()
        // The copied value only has to appear within the first row's shown id text, not match all
        // of it.
        assertTrue(shownId.contains(copied))
    }
}

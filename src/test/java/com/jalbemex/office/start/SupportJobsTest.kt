package com.jalbemex.office.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import backend.ChatService
import java.io.File
import com.jalbemex.office.R
import com.jalbemex.office.ui.fragments.support.SupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The shown text views under [root] whose text is [text]. */
internal fun textViews(root: View, text: String): List<TextView> = when {
    // Only this view's own visibility is checked, but a hidden group returns here before its
    // children are visited, so nothing under an INVISIBLE or GONE parent is ever matched.
    root.visibility != View.VISIBLE -> emptyList()
    root is TextView -> listOf(root).filter { it.text.toString() == text }
    // Depth-first over the children in index order, so the result lists matches in layout order.
    root is ViewGroup -> (0 until root.childCount).flatMap { textViews(root.getChildAt(it), text) }
    else -> emptyList()
}

/** The shown text views whose text is [text], in [activity]'s window and in the dialogs shown over it. */
internal fun shown(activity: Activity, text: String): List<TextView> =
    (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
        .flatMap { textViews(it, text) }

/** Taps [view] as a finger would: the button or the row of a list that holds it takes the click. */
internal fun tap(view: View) {
    // The chain starts at the view itself and goes up through its parents; first throws if no view
    // on the way has a click listener or sits directly in an AdapterView. For a label inside a
    // list row, the row's parent is the list, so the row is the target.
    val target = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() || it.parent is AdapterView<*> }
    val list = target.parent as? AdapterView<*>
    // A row of an AdapterView is pressed through performItemClick with its position looked up from
    // the row, because the list's item listener, not the row, handles the tap; the id passed is 0.
    if (list == null) target.performClick() else list.performItemClick(target, list.getPositionForView(target), 0)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The support jobs E1 to E7 from the start: signed in, PIN created, then the user's taps. */
class SupportJobsTest : StartHarness() {

    /** Taps the bottom tab [id] and waits for its screen. */
    private fun tab(id: Int) {
        // The same id serves as the bottom tab's view and as the destination waited for, so a tab
        // whose view id differs from its screen's id would wait until the timeout.
        activity.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitForScreen(id)
    }

    /**
     * Hides the file-level shown, filling in the current activity.
     */
    private fun shown(text: String) = shown(activity, text)

    /** The activities started so far, the last one last. */
    private fun started(): List<Intent> = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    private fun chatClient(): ChatService.Client = backend.chat.clients.values.single()

    @Test
    fun e1_readANotificationInTheInbox() {
        createPin()
        tab(R.id.chatFragment)
        waitFor("the notification") { shown("Service").isNotEmpty() }
        assertEquals(1, view<TabLayout>(R.id.tabLayout).getTabAt(0)!!.badge?.number)
        assertTrue("a bottom tab shows no back control", !view<View>(R.id.backButton).isShown)
        tap(shown("Service").first())
        waitFor("its text") { shown("Scheduled maintenance.").isNotEmpty() }
        // readAt is set only by a call the app makes on opening the notification, so this checks
        // that the read is reported, not just shown.
        assertNotNull(backend.notifications.single().readAt)
    }

    @Test
    fun e2_writeToSupport() {
        createPin()
        tab(R.id.supportFragment)
        click(R.id.supportMessageView)
        waitForScreen(R.id.supportMessageFragment)
        click(R.id.themeLayout)
        waitFor("the topics") { shown("Question").isNotEmpty() }
        // Picking a topic closes the list and returns to the message screen, which is waited for
        // again before typing.
        tap(shown("Question").single())
        waitForScreen(R.id.supportMessageFragment)
        type(R.id.emailInputText, "The door sensor is loose")
        click(R.id.sendButton)
        waitFor("the sent message") { dialog() != null }
        assertEquals(context.getString(R.string.support_message_send_message_info), dialogText())
        assertEquals("The door sensor is loose", backend.sentSupportMessages.single()["body"])
    }

    @Test
    fun e3_liveChatWithAnOperator() {
        createPin()
        tab(R.id.supportFragment)
        click(R.id.supportDeltaChatView)
        waitForScreen(R.id.supportChatFragment)
        // The message is typed only once a socket is open at the chat service.
        waitFor("the chat's socket") { chatClient().sockets.isNotEmpty() }
        type(R.id.messageInputText, "My alarm beeps")
        click(R.id.sendButton)
        waitFor("the message at the chat service") { chatClient().messages.any { it.text == "My alarm beeps" } }
        waitFor("the client's name at the chat service") { chatClient().params["name"] == "Test Customer" }
        // The reply goes to this client's key, so it reaches the socket the screen holds.
        backend.chat.reply(chatClient().key, "Please check the battery")
        waitFor("the operator's reply on screen") { shown("Please check the battery").isNotEmpty() }
    }

    @Test
    fun e4_supportHubCallsTheRegionAndOpensPaymentHelp() {
        createPin()
        tab(R.id.supportFragment)
        waitFor("the regional phone") { shown("Call support").isNotEmpty() }
        tap(shown("Call support").single())
        // Robolectric hands out each started intent once, so started() drains the queue; the call
        // below sees only the intents started after this one, here the payment page.
        assertEquals(Uri.fromParts("tel", "+70000000000", null), started().single { it.action == Intent.ACTION_DIAL }.data)
        tap(shown("How to pay").single())
        assertEquals(SupportFragment.PAY_URL, started().single { it.action == Intent.ACTION_VIEW }.dataString)
    }

    @Test
    fun e5_faqScreenShowsBothTabs() {
        createPin()
        tab(R.id.supportFragment)
        // The FAQ is reached by its navigation action, without a tap on the hub.
        activity.findNavController(R.id.fragmentContainerView).navigate(R.id.action_supportFragment_to_supportFaqFragment)
        waitForScreen(R.id.supportFaqFragment)
        waitFor("the setup question") { shown("How do I arm?").isNotEmpty() }
        // Switching pages with no animation lets the second tab's list be built on the next idle
        // of the looper.
        view<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        waitFor("the support question") { shown("How do I pay?").isNotEmpty() }
        tap(shown("How do I pay?").single())
        waitFor("its answer") { shown("In the Payment tab.").isNotEmpty() }
    }

    @Test
    fun e6_documentOpensAndIsShared() {
        createPin()
        tab(R.id.supportFragment)
        activity.findNavController(R.id.fragmentContainerView).navigate(R.id.action_supportFragment_to_documentFragment)
        waitForScreen(R.id.documentFragment)
        waitFor("the document") { shown("Terms").isNotEmpty() }
        tap(shown("Terms").single())
        waitForScreen(R.id.documentInfoFragment)
        waitFor("its file") { backend.log.contains("GET www.vendor.example/docs/terms.pdf 200") }
        click(R.id.menuButton)
        tap(shown("Share").single())
        var share: Intent? = null
        // The chooser is kept inside the condition because each started() drains the queue, so a
        // later call would no longer return it.
        waitFor("the share sheet") { started().lastOrNull { it.action == Intent.ACTION_CHOOSER }?.also { share = it } != null }
        val shared = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The provider's external_cache path: the downloaded copy in the external cache.
        val file = File(context.externalCacheDir, shared.lastPathSegment!!)
        // The shared copy starts with the PDF header, so it holds the downloaded file itself.
        assertTrue(file.readText().startsWith("%PDF"))
    }

    @Test
    fun e7_inAppWebPage() {
        createPin()
        tab(R.id.moreFragment)
        click(R.id.moreAddVideoView)
        waitForScreen(R.id.webViewFragment)
        // The shadow WebView records the last URL passed to it, so this checks the address without
        // any network load.
        assertEquals("https://www.company.example/smartvideo/", shadowOf(view<WebView>(R.id.webView)).lastLoadedUrl)
    }
}

package com.jalbemex.office.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.ChatService
import com.jalbemex.office.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The support jobs E1 to E7 from the start: signed in, PIN created, then the user's taps. */
class SupportJobsTest : StartHarness() {

    /** Taps the bottom tab [id] and waits for its screen. */
    private fun tab(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitForScreen(id)
    }

    /** The shown text views under [root] (the screen by default) whose text is [text]. */
    private fun texts(text: String, root: View = screen().requireView()): List<TextView> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root).filter { it.text.toString() == text }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(text, root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun chatClient(): ChatService.Client = backend.chat.clients.values.single()

    @Test
    fun e3_liveChatWithAnOperator() {
        createPin()
        tab(R.id.supportFragment)
        click(R.id.supportDeltaChatView)
        waitForScreen(R.id.supportChatFragment)
        waitFor("the chat's socket") { chatClient().sockets.isNotEmpty() }
        type(R.id.messageInputText, "My alarm beeps")
        click(R.id.sendButton)
        waitFor("the message at the chat service") { chatClient().messages.any { it.text == "My alarm beeps" } }
        assertEquals("Test Customer", chatClient().params["name"])
        backend.chat.reply(chatClient().key, "Please check the battery")
        waitFor("the operator's reply on screen") { texts("Please check the battery").isNotEmpty() }
    }
}

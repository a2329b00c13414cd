/*
 * Checks the list diff callbacks for commands and chat messages: setItems takes the old list and
 * then the new one, and areItemsTheSame and areContentsTheSame each take an old index and a new
 * index. Each pair of indices differs from the other list in one field only, so every assertion
 * shows how a single field change is treated.
 */
package com.jalbemex.office.ui

import com.jalbemex.office.domain.model.Command
import com.jalbemex.office.ui.comparator.CommandsDiffUtils
import com.jalbemex.office.ui.comparator.MessageDiffUtil
import com.pririnor.pririnor_sdk.domain.entities.DeliveryStatus
import com.pririnor.pririnor_sdk.domain.entities.Message
import com.pririnor.pririnor_sdk.domain.entities.MessageType
import com.pririnor.pririnor_sdk.domain.entities.ReadStatus
import java.util.Date
import kotlinx.datetime.Instant
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * When a list row counts as the same entry, and when it is drawn again.
 */
class ComparatorsTest {

    private val command = Command(7, Date(0), "on", "1", "user@mail.example")

    @Test
    fun commandIsTheSameRowByIdAndRedrawnOnAnyChange() {
        val diff = CommandsDiffUtils().apply {
            // New index 0 differs from the old command only in action, new index 1 only in id (8
            // instead of 7).
            setItems(listOf(command), listOf(command.copy(action = "off"), command.copy(id = 8)))
        }
        assertTrue(diff.areItemsTheSame(0, 0))
        assertFalse(diff.areContentsTheSame(0, 0))
        // Index 1 differs only in id, so a different id makes it another entry.
        assertFalse(diff.areItemsTheSame(0, 1))
    }

    private val message = Message(
        id = "local-1",
        realId = 10,
        text = "hello",
        date = Instant.fromEpochMilliseconds(0),
        type = MessageType.OUT,
        read = ReadStatus.UNREAD,
        status = DeliveryStatus.SENDING,
        attachments = null,
    )

    @Test
    fun messageIsRedrawnWhenItsTextOrReadStateChangesButNotItsDeliveryState() {
        val diff = MessageDiffUtil().apply {
            // Old index i pairs with new index i; the three pairs change text, read status and
            // delivery status in turn.
            setItems(
                listOf(message, message, message),
                listOf(message.copy(text = "edited"), message.copy(read = ReadStatus.READ), message.copy(status = DeliveryStatus.SENT))
            )
        }
        assertTrue(diff.areItemsTheSame(0, 0))
        assertFalse(diff.areContentsTheSame(0, 0))
        assertFalse(diff.areContentsTheSame(1, 1))
        // The third pair changes only the delivery status, so the row is not redrawn.
        assertTrue(diff.areContentsTheSame(2, 2))
        // Both messages keep realId 10 and differ only in id, local-1 against local-2, so they
        // count as different entries.
        assertFalse(MessageDiffUtil().apply { setItems(listOf(message), listOf(message.copy(id = "local-2"))) }.areItemsTheSame(0, 0))
    }
}

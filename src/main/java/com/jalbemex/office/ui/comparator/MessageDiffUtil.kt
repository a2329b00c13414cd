/*
 * Diffs message lists for an adapter. Messages count as the same entry when their ids match, and
 * an entry is redrawn only when its text, read flag or attachments change.
 */
package com.jalbemex.office.ui.comparator

import com.pririnor.pririnor_sdk.domain.entities.Message
import com.jalbemex.office.ui.common.BaseDiffUtilCallback

class MessageDiffUtil : BaseDiffUtilCallback<Message>() {
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // Fields outside these four are not compared, so a change limited to them leaves the shown
        // row as it was.
        return oldItem.id == newItem.id
                && oldItem.text == newItem.text
                && oldItem.read == newItem.read
                && oldItem.attachments == newItem.attachments
    }

}

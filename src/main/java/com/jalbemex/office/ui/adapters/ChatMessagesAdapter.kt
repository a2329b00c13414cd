/*
 * Shows chat messages through the shared base adapter. It hands each bound row the current search
 * query, and it replaces the list by computing a diff so only changed rows update. setQuery
 * rebinds every row, while submitItems updates only the rows the diff reports.
 */
package com.jalbemex.office.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.pririnor.pririnor_sdk.domain.entities.Message
import com.jalbemex.office.databinding.ItemChatMessageBinding
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.ui.comparator.MessageDiffUtil
import com.jalbemex.office.ui.holders.ChatMessageViewHolder

/**
 * Классический адаптер для Pririnor Messages
 */
class ChatMessagesAdapter(
    onItemClick: ((Message, Int, ItemChatMessageBinding) -> Unit)? = null
) : BaseAdapter<Message, ItemChatMessageBinding>(
    bindingFactory = { inflater, viewGroup ->
        ItemChatMessageBinding.inflate(inflater, viewGroup, false)
    },
    holderFactory = { binding ->
        ChatMessageViewHolder(binding)
    },
    getItemId = { item, _ -> item.realId ?: item.id.hashCode().toLong() },
    onItemClick = onItemClick
) {

    // A single callback is reused for every submitItems call and is given the old and new lists
    // before each diff.
    private val diffUtilCallback: MessageDiffUtil = MessageDiffUtil()

    private var query: String = ""

    fun setQuery(value: String) {
        query = value
        notifyDataSetChanged()
    }

    // The query is set on the holder before the base bind runs, so the row is bound with the
    // current value.
    override fun onBindViewHolder(holder: BaseViewHolder<Message, ItemChatMessageBinding>, position: Int) {
        (holder as? ChatMessageViewHolder)?.query = query
        super.onBindViewHolder(holder, position)
    }

    // The diff is worked out while _items still holds the old rows, then the list is swapped and
    // the diff dispatched. onEnd runs right after, within the same call.
    fun submitItems(items: List<Message>, onEnd: () -> Unit = {}) {
        diffUtilCallback.setItems(_items, items)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback)
        _items.clear()
        _items.addAll(items)
        diffResult.dispatchUpdatesTo(this)
        onEnd()
    }
}
